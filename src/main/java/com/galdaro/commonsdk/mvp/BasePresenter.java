package com.galdaro.commonsdk.mvp;

import android.arch.lifecycle.g;
import android.content.Context;
import android.support.annotation.NonNull;

import com.galdaro.commonsdk.app.observer.BaseLifeCycleObserver;
import com.galdaro.commonsdk.mvp.view.BaseView;

public class BasePresenter <T extends BaseView> extends BaseLifeCycleObserver {

	private T view ;
	private final String TAG2 = BasePresenter.class.getSimpleName();

	private Context context;
	private io.reactivex.b.a compositeDisposable = new io.reactivex.b.a();

	public io.reactivex.b.a getCompositeDisposable() {
		return compositeDisposable;
	}

	public BasePresenter(Context context){
		this.context = context;
		if (context instanceof g){
			((g)context).getLifecycle().a(this);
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

		io.reactivex.b.a compositeDisposable = getCompositeDisposable();
		if (compositeDisposable != null && !compositeDisposable.b()) {
			compositeDisposable.a();
		}
	}


	public T getView(){
		return view ;
	}

	public Context getContext(){
		return context;
	}

	@Override
	protected void onCreate(@NonNull g owner) {
		super.onCreate(owner);
	}

	@Override
	protected void onDestroy(@NonNull g owner) {
		super.onDestroy(owner);
		detachView();
		owner.getLifecycle().b(this);
	}
}
