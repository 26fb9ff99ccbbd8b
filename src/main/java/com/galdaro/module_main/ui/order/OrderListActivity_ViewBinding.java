/*
 * Binds and releases the five views OrderListActivity uses. The constructor finds each view by id
 * in source and assigns it to the matching field, and unbind clears them again. Each lookup throws
 * if the view is absent or of another type, so the layout must contain all five ids.
 */
package com.galdaro.module_main.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galdaro.commonres.widget.ShowNoDataView;
import com.galdaro.module_main.R;

/**
 * <p>描述：订单列表</p>
 */
public class OrderListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private OrderListActivity target;

    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
        this.target = target;

        target.common_back = Utils.findRequiredViewAsType(source, R.id.common_back, "field 'common_back'", ImageView.class);
        target.common_title = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'common_title'", TextView.class);
        target.showNoDataView = Utils.findRequiredViewAsType(source, R.id.showNoDataView, "field 'showNoDataView'", ShowNoDataView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind throw rather than run twice.
        this.target = null;

        target.common_back = null;
        target.common_title = null;
        target.showNoDataView = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
