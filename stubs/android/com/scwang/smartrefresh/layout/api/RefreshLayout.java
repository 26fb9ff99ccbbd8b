/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh.layout, 1.x is not
 * served by a registry): the layout as its listener sees it.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {

    void finishRefresh();

    void finishLoadMore();

    ViewGroup getLayout();
}
