/*
 * Runs the order screen's two network calls and reports their results to the attached view.
 * loadOrderList shows the loading state and sends paging and user parameters to the order list
 * endpoint. It then routes the model or error message to showOrderList or showError before hiding
 * the loading state. confirmQrLogin posts the scanned QR content with an order number and token,
 * and routes the result to showLoginConfirm or showError without touching the loading state.
 */
package com.galdaro.module_main.ui.order.presenter;

import android.content.Context;

import com.galdaro.network.HttpManager;
import com.galdaro.network.exception.ApiException;
import com.galdaro.commondata.common.BaseCallback;
import com.galdaro.commondata.common.ParamsUtils;
import com.galdaro.commondata.model.OrderListModel;
import com.galdaro.commondata.model.TaskStartModel;
import com.galdaro.commonsdk.di.ActivityContext;
import com.galdaro.commonsdk.mvp.BasePresenter;
import com.galdaro.network.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * <p>描述：订单列表的接口实现类</p>
 */
public class OrderListInfoPresenter extends BasePresenter<OrderListContract.OrderListView> {

    private static final String TAG = "OrderListInfoPresenter";

    @Inject
    public OrderListInfoPresenter(@ActivityContext Context context) {
        super(context);
    }

    /*接口：门店订单-订单列表*/
    public void loadOrderList(String pageIndex, String pageSize, String userId) {

        // Shows the loader. Both callbacks below end with hideLoading to close it.
        if (getView() != null) {
            getView().showLoading();
        }

        Map<String, String> map = new HashMap<>();
        // Every value is sent as a string; the caller passes page numbers already formatted, and
        // test and shopId are always "1".
        map.put("userId", userId + "");
        map.put("test", "1");
        map.put("shopId", "1");
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");

        // Unlike confirmQrLogin, this map passes through ParamsUtils.addTokenParams before it is
        // sent.
        getCompositeDisposable().add(HttpManager.getInstance().baseUrl( AppConfig.value ).request(OrderListModel.class,
                "kcx-operation-platform/api/v1/shop/order-list-info",
                ParamsUtils.addTokenParams(map),
                new BaseCallback<OrderListModel>() {
                    @Override
                    public void onSuccessResult(OrderListModel model) {
                        // Each view call re-checks getView(), since the view may be detached by
                        // the time the reply arrives.
                        if (getView() != null) {
                            getView().showOrderList(model);
                        }
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().showError(e.getErrorMsg());
                        }
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }
                }));
    }

    //扫描二维码后确认登录
    public void confirmQrLogin(String content,  String  orderNo, String token) {
        // content is appended after "?" unchanged, so it must already be in query-string form; a
        // null content becomes the text "null".
        String path = "passport/doLoginQrConfirm?" + content;
        Map<String, String> params = new HashMap<>();
        // The token is put in the map directly, and the map is sent as built.
        params.put("token", token + "");//token登录的标识
        params.put("more",  orderNo + "");//订单编号
        getCompositeDisposable().add(HttpManager.getInstance().baseUrl(AppConfig.value).request(TaskStartModel.class, path,
                params,
                new BaseCallback<TaskStartModel>() {
                    @Override
                    public void onSuccessResult(TaskStartModel model) {
                        if (getView() != null) {
                            getView().showLoginConfirm(model);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().showError(e.getErrorMsg());
                        }
                    }
                }));
    }
}
