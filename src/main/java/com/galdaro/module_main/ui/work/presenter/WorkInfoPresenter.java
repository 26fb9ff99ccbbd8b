/*
 * Fetches the parts of a task detail from the backend and hands each to the attached view. Every
 * public method builds a form of userId, orderNo and the token params, and posts it through
 * HttpManager to one backend path under AppConfig.value. It then adds the returned Disposable to
 * getCompositeDisposable(). Success goes to the matching show method of WorkInfoView and failure
 * to showError, each only while a view is attached. The calls share no state here, so the screen
 * may issue them in any order or at once.
 */
package com.galdaro.module_main.ui.work.presenter;

import android.content.Context;

import com.galdaro.commondata.common.BaseCallback;
import com.galdaro.commondata.common.ParamsUtils;
import com.galdaro.commondata.model.FreeTimeModel;
import com.galdaro.commondata.model.OrderModel;
import com.galdaro.commondata.model.OrderTaskInfoModel;
import com.galdaro.commondata.model.ProcessInfoModel;
import com.galdaro.commondata.model.TaskStartModel;
import com.galdaro.commondata.model.UpdateTimeModel;
import com.galdaro.commonsdk.di.ActivityContext;
import com.galdaro.commonsdk.mvp.BasePresenter;
import com.galdaro.network.HttpManager;
import com.galdaro.network.config.AppConfig;
import com.galdaro.network.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * <p>描述：任务详情的接口实现类</p>
 */
public class WorkInfoPresenter extends BasePresenter<WorkInfoContract.WorkInfoView> {

    @Inject
    public WorkInfoPresenter(@ActivityContext Context context) {
        super(context);
    }

    /**
     * Builds the parameters every request here shares. The + "" turns a null id into the text
     * "null" rather than a null value: userId null and orderNo "A1" give {userId="null",
     * orderNo="A1"}. ParamsUtils.addTokenParams then adds the token entries, and the map it
     * returns is what gets sent.
     */
    private Map<String, String> orderParams(String userId, String orderNo) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId + "");
        map.put("orderNo", orderNo + "");
        return ParamsUtils.addTokenParams(map);
    }

    /**
     * Failures of every request end here; the view may have been detached meanwhile.
     */
    private void showError(ApiException e) {
        if (getView() != null) {
            getView().showError(e.getErrorMsg());
        }
    }

    /*接口：订单详情*/
    public void loadOrderInfo(String userId, String orderNo) {
        // The base URL is set on every call because HttpManager is one shared instance whose base
        // URL is whatever the last caller set. The ApiService for that URL is built once and
        // reused.
        getCompositeDisposable().add(HttpManager.getInstance().baseUrl(AppConfig.value).request(OrderModel.class,
                "kcx-operation-platform/api/v1/shop/order-info", orderParams(userId, orderNo),
                new BaseCallback<OrderModel>() {
                    @Override
                    public void onSuccessResult(OrderModel model) {
                        // The answer arrives later on the main thread, and the view may be gone by
                        // then. Without this check the callback would call into a null view.
                        if (getView() != null) {
                            getView().showOrder(model);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        showError(e);
                    }
                }));
    }

    /*接口：任务详情*/
    public void loadOrderTaskInfo(String userId, String orderNo) {
        // Same flow as loadOrderInfo, but posts to the order-task-info path and delivers through
        // showOrderTaskInfo.
        getCompositeDisposable().add(HttpManager.getInstance().baseUrl(AppConfig.value).request(OrderTaskInfoModel.class,
                "kcx-operation-platform/api/v1/shop/order-task-info", orderParams(userId, orderNo),
                new BaseCallback<OrderTaskInfoModel>() {
                    @Override
                    public void onSuccessResult(OrderTaskInfoModel model) {
                        if (getView() != null) {
                            getView().showOrderTaskInfo(model);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        showError(e);
                    }
                }));
    }

    /*接口：任务进展*/
    public void loadProcessInfo(String userId, String orderNo) {
        // Same flow, posting to the order-process-info path; the model reaches showProcessInfo.
        getCompositeDisposable().add(HttpManager.getInstance().baseUrl(AppConfig.value).request(ProcessInfoModel.class,
                "kcx-operation-platform/api/v1/shop/order-process-info", orderParams(userId, orderNo),
                new BaseCallback<ProcessInfoModel>() {
                    @Override
                    public void onSuccessResult(ProcessInfoModel model) {
                        if (getView() != null) {
                            getView().showProcessInfo(model);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        showError(e);
                    }
                }));
    }

    /*接口：开始任务*/
    public void loadTaskStartInfo(String userId, String orderNo) {
        getCompositeDisposable().add(HttpManager.getInstance().baseUrl(AppConfig.value).request(TaskStartModel.class,
                "kcx-operation-platform/api/v1/shop/task-start-info", orderParams(userId, orderNo),
                new BaseCallback<TaskStartModel>() {
                    @Override
                    public void onSuccessResult(TaskStartModel model) {
                        if (getView() != null) {
                            getView().showTaskStart(model);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        showError(e);
                    }
                }));
    }

    /*接口：门店可预约的空闲时间*/
    public void loadFreeTimeInfo(String userId, String orderNo) {
        getCompositeDisposable().add(HttpManager.getInstance().baseUrl(AppConfig.value).request(FreeTimeModel.class,
                "kcx-operation-platform/api/v1/shop/free-time-info", orderParams(userId, orderNo),
                new BaseCallback<FreeTimeModel>() {
                    @Override
                    public void onSuccessResult(FreeTimeModel model) {
                        if (getView() != null) {
                            getView().showFreeTime(model);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        showError(e);
                    }
                }));
    }

    /*接口：调整预约时间，time 为新的开始时间（毫秒），scheduleId 为该时间段的编号*/
    public void updateOrderTime(String userId, String orderNo, long time, long scheduleId) {
        // Starts from the shared order params and adds the two numbers as decimal text. For
        // example, time 90000 and scheduleId 42 are sent as "90000" and "42".
        Map<String, String> map = orderParams(userId, orderNo);
        map.put("time", time + "");
        map.put("scheduleId", scheduleId + "");
        // Posted as a form like the other requests; the result reaches the view through
        // showUpdateTime.
        getCompositeDisposable().add(HttpManager.getInstance().baseUrl(AppConfig.value).request(UpdateTimeModel.class,
                "kcx-operation-platform/api/v1/shop/update-order-time", map,
                new BaseCallback<UpdateTimeModel>() {
                    @Override
                    public void onSuccessResult(UpdateTimeModel model) {
                        if (getView() != null) {
                            getView().showUpdateTime(model);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        showError(e);
                    }
                }));
    }
}
