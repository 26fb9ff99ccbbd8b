/*
 * Base presenter that holds a view and a Context, collects RxJava subscriptions in one
 * CompositeDisposable, and ties its teardown to the Context's lifecycle when that Context is a
 * LifecycleOwner. Callers attach the view after construction. On the owner's destroy event the
 * subscriptions are disposed, the view and context are dropped, and the presenter unregisters
 * itself.
 */
package com.galdaro.commonsdk.mvp;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.annotation.NonNull;

import com.galdaro.commonsdk.app.observer.BaseLifeCycleObserver;
import com.galdaro.commonsdk.mvp.view.BaseView;

import io.reactivex.disposables.CompositeDisposable;

public class BasePresenter <T extends BaseView> extends BaseLifeCycleObserver {

	private T view ;
	private final String TAG2 = BasePresenter.class.getSimpleName();

	private Context context;
	private CompositeDisposable compositeDisposable = new CompositeDisposable();

	public CompositeDisposable getCompositeDisposable() {
		return compositeDisposable;
	}

	public BasePresenter(Context context){
		this.context = context;
		// Only a LifecycleOwner context gets automatic cleanup; with any other Context, detachView
		// has to be called by hand.
		if (context instanceof LifecycleOwner){
			((LifecycleOwner)context).getLifecycle().addObserver(this);
		}
	}




	public void attachView(T view){
		this.view = view;
	}

	public void detachView(){
		cancelSubscriptions();
		this.view = null ;
		this.context = null;
	}


	private void cancelSubscriptions() {

		if (getCompositeDisposable() == null) {
			return;
		}

		// A disposed CompositeDisposable also disposes anything added to it later, so new
		// subscriptions made after detaching never run.
		if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
			compositeDisposable.dispose();
		}
	}


	public T getView(){
		return view ;
	}

	public Context getContext(){
		return context;
	}

	@Override
	protected void onCreate(@NonNull LifecycleOwner owner) {
		super.onCreate(owner);
	}

	@Override
	protected void onDestroy(@NonNull LifecycleOwner owner) {
		super.onDestroy(owner);
		detachView();
		owner.getLifecycle().removeObserver(this);
	}
}
