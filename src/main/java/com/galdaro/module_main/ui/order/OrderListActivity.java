/*
 * Lists orders in pages and lets the user pick one to confirm a QR-code login. initData injects
 * the presenter, reads the QR content from the intent, and wires the adapter, page helper and
 * pull-to-refresh, then requests page 1. The presenter answers through showOrderList, showError
 * and showLoginConfirm. pageIndex and loadingMore are shared between the pull handlers and
 * showError, so a failed load-more can be told apart from a failed first load. Tapping a row sends
 * that row's order number to the login confirmation.
 */
package com.galdaro.module_main.ui.order;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galdaro.commondata.UserCache;
import com.galdaro.commondata.model.OrderInfo;
import com.galdaro.commondata.model.OrderListModel;
import com.galdaro.commondata.model.TaskStartModel;
import com.galdaro.commonres.adapter.PageHelper;
import com.galdaro.commonres.adapter.listener.OnItemClickListener;
import com.galdaro.commonres.dialog.LoadingDialog;
import com.galdaro.commonres.widget.ShowNoDataView;
import com.galdaro.commonsdk.app.activity.BaseActivity;
import com.galdaro.commonsdk.utils.ToastUtils;
import com.galdaro.module_main.R;
import com.galdaro.module_main.R2;
import com.galdaro.module_main.di.MainComponentImpl;
import com.galdaro.module_main.di.module.ActivityContextModule;
import com.galdaro.module_main.ui.order.presenter.OrderListContract;
import com.galdaro.module_main.ui.order.presenter.OrderListInfoPresenter;

import javax.inject.Inject;

@Route(path = "/photoMain/activity/orderlist")
public class OrderListActivity extends BaseActivity implements OrderListContract.OrderListView {

    /**
     * Row adapter; the tap handler reads its items, so a clicked position maps straight to an
     * order.
     */
    OrderListAdapter adapter;

    @BindView(R2.id.common_back)
    ImageView common_back;
    @BindView(R2.id.common_title)
    TextView common_title;
    @BindView(R2.id.showNoDataView)
    ShowNoDataView showNoDataView;

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    private LoadingDialog loadingDialog;
    @BindView(R2.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Paging helper over the adapter: the refresh and load-more runnables call it before each
     * request, and showOrderList hands it each page's rows.
     */
    private PageHelper<OrderInfo> loadMoreHelper;
    /**
     * Pages count from 1. pageIndex holds the last page requested (a failed load-more steps it
     * back), and every request asks for ten rows.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /** Set while a load-more request is out. */
    boolean loadingMore;
    @Inject
    OrderListInfoPresenter presenter;
    /**
     * QR content from the launching intent's "content" extra, appended to the confirmation path
     * when a row is tapped.
     */
    String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void showOrderList(OrderListModel orderListModel) {
        // Any successful reply ends a pending load-more, even a null model, which adds no rows but
        // still hides the no-data view.
        loadingMore = false;
        showNoDataView.setVisibility(View.GONE);
        if (orderListModel != null) {
            loadMoreHelper.onDataLoaded(orderListModel.getResult().getData());
        }
    }

    @Override
    public void showLoginConfirm(TaskStartModel taskStartModel) {
        // Only errorCode 0 closes the screen; any other code, or a null model, keeps the list open
        // with no message.
        if (taskStartModel != null && taskStartModel.getErrorCode() == 0) {
            finish();
        }
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.show(this, errorMsg);
        // A failed load-more steps the page back, so the next pull asks for it again, and keeps
        // the rows already shown.
        if (loadingMore) {
            loadingMore = false;
            pageIndex = pageIndex - 1;
        } else {
            showNoDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // Injection must come first: presenter is null until this component sets it, and every
        // later step uses it.
        MainComponentImpl.builder()
                .activityContextModule(new ActivityContextModule(this))
                .build().inject(this);

        setGestureEnabled(true);

        content = getIntent().getStringExtra("content");
        presenter.attachView(this);
        loadingDialog = new LoadingDialog(this);

        common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        common_title.setText("选择客户");

        presenter.attachView(this);

        adapter = new OrderListAdapter(recyclerView, R.layout.item_order_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        loadMoreHelper = PageHelper.of(adapter);

        smartRefreshLayout.setDragRate(0.7f);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override//上拉加载
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each pull waits 1000 ms on the layout's handler before it requests anything.
                smartRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreHelper.loadMore();
                        // Worked case: after page 1, a pull asks for page 2 with loadingMore set;
                        // if that fails, showError returns pageIndex to 1, so the next pull asks
                        // for page 2 again.
                        pageIndex = pageIndex + 1;
                        loadingMore = true;
                        presenter.loadOrderList(pageIndex + "", pageSize + "", UserCache.getInstance(OrderListActivity.this).getUserInfo().getPassportId());
                        smartRefreshLayout.finishLoadMore();
                    }
                }, 1000);

            }

            @Override//下拉刷新
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                smartRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh always restarts paging at page 1, whatever page had been
                        // reached.
                        pageIndex = 1;
                        loadMoreHelper.refresh();
                        presenter.loadOrderList(pageIndex + "", pageSize + "", UserCache.getInstance(OrderListActivity.this).getUserInfo().getPassportId());
                        smartRefreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        // Initial load of page 1 with loadingMore false, so a failure here shows the no-data view
        // instead of stepping the page back.
        presenter.loadOrderList(pageIndex + "", pageSize + "", UserCache.getInstance(this).getUserInfo().getPassportId());

        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position) {

                // position indexes the adapter's current items, so the tapped row's order number
                // is sent with the QR content and the cached user token.
                presenter.confirmQrLogin(content, adapter.getItems().get(position).getOrderNo(), UserCache.getInstance(OrderListActivity.this).getUserInfo().getToken());

            }
        });

    }


    @Override
    public void showLoading() {
        // The dialog is created in initData, so showLoading works only after initData has run.
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }
}
