package com.galdaro.commonsdk.app.activity.fragment;

import android.app.Activity;
import android.arch.lifecycle.LifecycleObserver;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Base fragment that inflates getLayoutId and binds views each time its view is created, and
 * registers lifecycle observers at the first view.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    private Unbinder unbinder;

    private View rootView;
    public Activity activity;

    private List<LifecycleObserver> lifecycleObservers = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // Inflated without a parent, so nothing is attached to the container here.
         rootView = inflater.inflate(getLayoutId(),null);
        Unbinder unbinder = ButterKnife.bind(this, rootView);
        setUnbinder(unbinder);
        initView(rootView);
        // Observers follow the fragment's own lifecycle, not the lifecycle of its view, so they are
        // collected and added at the first view only, not again when the view is made anew.
        if (lifecycleObservers.isEmpty()) {
            collectLifecycleObservers(lifecycleObservers);
            addLifecycleObservers();
        }
        return rootView;
    }

    protected void collectLifecycleObservers(List<LifecycleObserver> observers) {

    }

    private void addLifecycleObservers() {
        if (lifecycleObservers.size()<=0) {
            return;
        }
        for (LifecycleObserver observer : lifecycleObservers) {
            getLifecycle().addObserver(observer);
        }
    }

    protected abstract void initView(View view);


    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is gone (e.g. the fragment is on the back stack): its bound fields let it go.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
        lifecycleObservers.clear();
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }
}
