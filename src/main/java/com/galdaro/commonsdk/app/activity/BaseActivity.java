/*
 * Base screen that builds each activity in a fixed order: it sets up a left-edge swipe-back
 * layout, inflates the subclass layout, registers with EventBus, binds views, lets ARouter inject
 * fields, pushes itself onto the shared ActivityStack, attaches observers the subclass supplies,
 * and then calls initData. onDestroy undoes the bus, stack and binding steps. Subclasses provide
 * getLayoutId and initData and may override the empty hooks. The swipe helper is created first
 * because getSwipeBackLayout, setGestureEnabled and onPostCreate all go through it.
 */
package com.galdaro.commonsdk.app.activity;

import android.arch.lifecycle.LifecycleObserver;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tracking.agent.ActivityTracker;
import com.galdaro.commonsdk.utils.ActivityStack;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    private List<LifecycleObserver> lifecycleObservers = new ArrayList<>();
    private SwipeBackActivityHelper swipeBackHelper;

    public BaseActivity activity;

    private Bundle bundle;

    protected void initBeforeContent(){
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }


    /**
     * The helper tracks touches from the left edge only. An edge touch is forwarded to
     * onSwipeScroll with its state, and passing the threshold calls onSwipeBackFinished.
     */
    private void initSwipeBack() {
        swipeBackHelper = new SwipeBackActivityHelper(this);
        swipeBackHelper.onActivityCreate();
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int edgeFlag, float fractionAnchor) {

            }

            @Override
            public void onEdgeTouch(int state) {
                onSwipeScroll(state);
            }

            @Override
            public void onScrollOverThreshold() {
                onSwipeBackFinished();
            }
        });
    }

    public void onSwipeScroll(int state) {

    }

    public void onSwipeBackFinished() {

    }


    /**
     * Throws NullPointerException if called before initSwipeBack has set swipeBackHelper.
     */
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBundle(savedInstanceState);
        // Must run before setContentView and setGestureEnabled, which both reach the helper.
        initSwipeBack();
        initBeforeContent();
        setContentView(getLayoutId());
        EventBus.getDefault().register(this);
        // Binding comes after setContentView, so onAfterSetContentView runs before any ButterKnife
        // fields are set.
        bindViews();
        ARouter.getInstance().inject(this);
        activity = this;
        ActivityStack.getInstance().push(this);
        // Subclasses fill the list here, and every entry is then attached to this activity's
        // Lifecycle before initData runs.
        collectLifecycleObservers(lifecycleObservers);
        addLifecycleObservers();
        initData();
        // Runs after initData, so a subclass that calls setGestureEnabled(true) inside initData is
        // switched back off; re-enable it later instead.
        setGestureEnabled(false);
    }

    public void setGestureEnabled(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    protected final void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    protected void bindViews(){
        Unbinder unbinder = ButterKnife.bind(this);
        setUnbinder(unbinder);
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onAfterSetContentView();
    }

    protected void onAfterSetContentView() {

    }

    protected void collectLifecycleObservers(List<LifecycleObserver> lifecycleObservers) {

    }


    private void addLifecycleObservers() {
        // With nothing collected, the Lifecycle is left untouched.
        if (lifecycleObservers.size()<=0) {
            return;
        }
        for (LifecycleObserver observer : lifecycleObservers) {
            getLifecycle().addObserver(observer);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
        // Only empties the local list; observers already added stay attached to the Lifecycle,
        // which ends with this activity anyway.
        lifecycleObservers.clear();
        EventBus.getDefault().unregister(this);
        ActivityStack.getInstance().remove(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void showLoading() {

    }

    public void hideLoading() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {

    }

    @Override
    public View findViewById(int id) {
       View view = super.findViewById(id);
       // The helper is null until initSwipeBack runs, so lookups made before that return the plain
       // result; otherwise ids not found in the content are looked up through the helper's layout.
       if (view == null && swipeBackHelper != null) {
           return swipeBackHelper.findViewById(id);
       }
       return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityTracker.onPause(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Completes the swipe setup after the content view exists.
        swipeBackHelper.onPostCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.onResume(this);
    }
}
