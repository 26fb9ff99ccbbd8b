/*
 * Stand-in for the swipe-back library (me.imid.swipebacklayout, not served by a registry): a
 * layout that wraps an activity's content and, while its gesture is enabled, finishes the
 * activity when a drag that starts at a tracked edge goes past a third of the width.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = 1;
    public static final int STATE_DRAGGING = 1;

    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private int edgeFlags;
    private boolean enabled = true;
    private Activity activity;
    private float downX = -1;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void setEnableGesture(boolean enable) {
        enabled = enable;
    }

    /** Moves the activity's content into this layout. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (enabled && event.getAction() == MotionEvent.ACTION_DOWN && (edgeFlags & EDGE_LEFT) != 0
                && event.getX() < getWidth() / 20f) {
            downX = event.getX();
            for (SwipeListener listener : listeners) {
                listener.onEdgeTouch(EDGE_LEFT);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (downX < 0) {
            return false;
        }
        float percent = (event.getX() - downX) / getWidth();
        for (SwipeListener listener : listeners) {
            listener.onScrollStateChange(STATE_DRAGGING, percent);
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            downX = -1;
            if (percent > 1 / 3f && activity != null) {
                for (SwipeListener listener : listeners) {
                    listener.onScrollOverThreshold();
                }
                activity.finish();
            }
        }
        return true;
    }
}
