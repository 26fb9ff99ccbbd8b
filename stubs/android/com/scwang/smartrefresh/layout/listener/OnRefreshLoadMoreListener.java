/*
 * Stand-in for SmartRefreshLayout 1.x's refresh + load-more listener (com.scwang.smartrefresh.layout,
 * 1.x is not served by a registry): told when a pull down asks for a refresh and a pull up for more.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {

    void onLoadMore(@NonNull RefreshLayout refreshLayout);

    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
