/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, 1.x is not served by a
 * registry; 2.x moved packages): a layout around one scrolling content view. A drag down while the
 * content is at its top, or up while it is at its end, that goes past a trigger distance (the
 * finger's travel times the drag rate) starts a refresh or a load-more and tells the listener; the
 * content follows the finger meanwhile. The caller ends each with finishRefresh / finishLoadMore.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float TRIGGER_DP = 60;

    private final int touchSlop;
    private final float trigger;
    private float dragRate = 0.5f;
    private OnRefreshLoadMoreListener listener;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setDragRate(float rate) {
        dragRate = rate;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
    }

    @Override
    public void finishLoadMore() {
        loading = false;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    private boolean canScroll(int direction) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        return content != null && content.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loading) {
            float dy = ev.getY() - downY;
            return dy > touchSlop && !canScroll(-1) || dy < -touchSlop && !canScroll(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float offset = (ev.getY() - downY) * dragRate;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (content != null) {
                    content.setTranslationY(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                if (listener == null || refreshing || loading || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    return true;
                }
                if (offset >= trigger && !canScroll(-1)) {
                    refreshing = true;
                    listener.onRefresh(this);
                } else if (offset <= -trigger && !canScroll(1)) {
                    loading = true;
                    listener.onLoadMore(this);
                }
                return true;
            default:
                return true;
        }
    }
}
