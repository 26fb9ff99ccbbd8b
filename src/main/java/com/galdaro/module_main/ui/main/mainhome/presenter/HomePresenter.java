/*
 * Turns home-screen actions into network requests against one base URL and routes each response to
 * the attached view. Each public method builds a map of string parameters, sends it through
 * HttpManager with a response model class and a BaseCallback, and keeps the returned disposable.
 * Seven of the eight methods pass the map through ParamsUtils.addTokenParams, while confirmLoginQr
 * sends its token itself and puts the caller's query in the URL. A view must be attached with
 * attachView first, or results are dropped without notice.
 */
package com.galdaro.module_main.ui.main.mainhome.presenter;

import android.content.Context;

import com.galdaro.commondata.common.BaseCallback;
import com.galdaro.commondata.common.ParamsUtils;
import com.galdaro.commondata.model.BoardInfoModel;
import com.galdaro.commondata.model.EmpClockModel;
import com.galdaro.commondata.model.IsClockModel;
import com.galdaro.commondata.model.PerformanModel;
import com.galdaro.commondata.model.StaffinfoModel;
import com.galdaro.commondata.model.TaskStartModel;
import com.galdaro.commonsdk.di.ActivityContext;
import com.galdaro.commonsdk.mvp.BasePresenter;
import com.galdaro.network.HttpManager;
import com.galdaro.network.config.AppConfig;
import com.galdaro.network.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Home screen presenter. Each method sends one request and passes the result to the attached
 * HomeView. Every callback checks getView() for null because the view can detach before the response
 * arrives. Requests go into the composite disposable so they can all be disposed together.
 */
public class HomePresenter extends BasePresenter<HomeContract.HomeView> {
    private static final String TAG = "HomePresenter";

    /**
     * The activity-qualified context is handed unchanged to BasePresenter.
     */
    @Inject
    public HomePresenter(@ActivityContext Context context) {
        super(context);
    }

    /**
     * Only this method and loadIsClock call showLoading, and they call it before the request is
     * sent.
     */
    public void loadEmpClock(String userId) {
        // With no view attached, the loading call is skipped rather than deferred, and the request
        // is still sent.
        if (getView() != null) {
            getView().showLoading();
        }
        Map<String, String> map = new HashMap<>();
        // Prefixing with an empty string turns a null userId into the text "null", so the key is
        // always present in the map.
        map.put("userId", "" + userId);
        // The path is relative to AppConfig.value. The map goes through ParamsUtils.addTokenParams
        // before it is sent.
        getCompositeDisposable()
                .add(HttpManager.getInstance()
                        .baseUrl(AppConfig.value)
                        .request(EmpClockModel.class, "kcx-operation-platform/api/v1/shop/emp-clock-info", ParamsUtils.addTokenParams(map), new BaseCallback<EmpClockModel>() {
                            @Override
                            public void onError(ApiException e) {
                                if (getView() != null) {
                                    // Only the error message text reaches the view, and the other
                                    // details of the exception stop here.
                                    getView().showError(e.getErrorMsg());
                                }
                            }

                            @Override
                            public void onSuccessResult(EmpClockModel response) {
                                if (getView() != null) {
                                    // The whole model is passed on, unlike loadIsClock, which
                                    // unwraps it.
                                    getView().showEmpClock(response);
                                }
                            }
                        }));
    }

    /**
     * Sends the user and a time value, passed through as text, to ask whether a clock record
     * exists.
     */
    public void loadIsClock(String userId, String time) {
        if (getView() != null) {
            getView().showLoading();
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + userId);
        map.put("time", "" + time);
        getCompositeDisposable()
                .add(HttpManager.getInstance()
                        .baseUrl(AppConfig.value)
                        .request(IsClockModel.class, "kcx-operation-platform/api/v1/shop/clock-detail-info", ParamsUtils.addTokenParams(map), new BaseCallback<IsClockModel>() {
                            @Override
                            public void onError(ApiException e) {
                                if (getView() != null) {
                                    getView().showError(e.getErrorMsg());
                                }
                            }

                            @Override
                            public void onSuccessResult(IsClockModel response) {
                                if (getView() != null) {
                                    // Unwraps to the single isClock flag, so the response must
                                    // carry a result object. A null result would throw here inside
                                    // the callback.
                                    getView().showIsClock(response.getResult().isIsClock());
                                }
                            }
                        }));
    }

    /**
     * Shows no loading indicator, and the server's reply goes to showUpdateStatus.
     */
    public void updateEmpStatus(String userId, String nowTime, int empStatus) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + userId);
        map.put("nowTime", "" + nowTime);
        // empStatus is an int, so the concatenation writes it as decimal text, for example 2
        // becomes "2".
        map.put("empStatus", "" + empStatus);
        getCompositeDisposable()
                .add(HttpManager.getInstance()
                        .baseUrl(AppConfig.value)
                        .request(TaskStartModel.class, "kcx-operation-platform/api/v1/shop/emp-update-status", ParamsUtils.addTokenParams(map), new BaseCallback<TaskStartModel>() {
                            @Override
                            public void onError(ApiException e) {
                                if (getView() != null) {
                                    getView().showError(e.getErrorMsg());
                                }
                            }

                            @Override
                            public void onSuccessResult(TaskStartModel response) {
                                if (getView() != null) {
                                    getView().showUpdateStatus(response);
                                }
                            }
                        }));
    }

    /**
     * Requests shop performance for one user and shop. The type string is sent unchanged, and the
     * view receives the whole PerformanModel.
     */
    public void loadPerformance(String userId, String shopId, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + userId);
        map.put("shopId", "" + shopId);
        map.put("type", "" + type);
        getCompositeDisposable()
                .add(HttpManager.getInstance().baseUrl(AppConfig.value)
                        .request(PerformanModel.class, "kcx-operation-platform/api/v1/shop/shop-performan-info", ParamsUtils.addTokenParams(map), new BaseCallback<PerformanModel>() {
                            @Override
                            public void onError(ApiException e) {
                                if (getView() != null) {
                                    getView().showError(e.getErrorMsg());
                                }
                            }

                            @Override
                            public void onSuccessResult(PerformanModel response) {
                                if (getView() != null) {
                                    getView().showPerformance(response);
                                }
                            }
                        }));
    }

    /**
     * Requests the staff record for one user, and the full StaffinfoModel is passed to
     * showStaffInfo.
     */
    public void loadStaffInfo(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + userId);
        getCompositeDisposable()
                .add(HttpManager.getInstance()
                        .baseUrl(AppConfig.value)
                        .request(StaffinfoModel.class, "kcx-operation-platform/api/v1/shop/staff-info", ParamsUtils.addTokenParams(map), new BaseCallback<StaffinfoModel>() {
                            @Override
                            public void onError(ApiException e) {
                                if (getView() != null) {
                                    getView().showError(e.getErrorMsg());
                                }
                            }

                            @Override
                            public void onSuccessResult(StaffinfoModel response) {
                                if (getView() != null) {
                                    getView().showStaffInfo(response);
                                }
                            }
                        }));
    }

    /**
     * The response is a BoardInfoModel, but the view receives only its inner BoardInfo, the type
     * whose DataBean items ShopBoardAdapter binds.
     */
    public void loadBoardInfo(String userId, String shopId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + userId);
        map.put("shopId", "" + shopId);
        getCompositeDisposable()
                .add(HttpManager.getInstance()
                        .baseUrl(AppConfig.value)
                        .request(BoardInfoModel.class, "kcx-operation-platform/api/v1/shop/shop-board-info", ParamsUtils.addTokenParams(map), new BaseCallback<BoardInfoModel>() {
                            @Override
                            public void onError(ApiException e) {
                                if (getView() != null) {
                                    getView().showError(e.getErrorMsg());
                                }
                            }

                            @Override
                            public void onSuccessResult(BoardInfoModel response) {
                                if (getView() != null) {
                                    // Whatever getResult returns is forwarded as is, null
                                    // included, so the view must handle a missing board.
                                    getView().showBoardInfo(response.getResult());
                                }
                            }
                        }));
    }

    /**
     * Sends the acting user and the target user to the support endpoint, and failures are reported
     * through showError.
     */
    public void supportEmp(String userId, String toUserId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + userId);
        map.put("toUserId", "" + toUserId);
        getCompositeDisposable()
                .add(HttpManager.getInstance()
                        .baseUrl(AppConfig.value)
                        .request(TaskStartModel.class, "kcx-operation-platform/api/v1/shop/emp-support-info", ParamsUtils.addTokenParams(map), new BaseCallback<TaskStartModel>() {
                            @Override
                            public void onError(ApiException e) {
                                if (getView() != null) {
                                    getView().showError(e.getErrorMsg());
                                }
                            }

                            @Override
                            public void onSuccessResult(TaskStartModel response) {
                                if (getView() != null) {

                                }
                            }
                        }));
    }

    /**
     * The query is appended after the question mark unchanged, so the caller must supply an
     * already encoded string such as a=1&b=2. Any encoding is the caller's job.
     */
    public void confirmLoginQr(String query, String token) {
        String url = "passport/doLoginQrConfirm?" + query;
        Map<String, String> map = new HashMap<>();
        // The token travels in the map itself, because this request does not pass through
        // addTokenParams.
        map.put("token", "" + token);
        getCompositeDisposable()
                .add(HttpManager.getInstance()
                        .baseUrl(AppConfig.value)
                        .request(TaskStartModel.class, url, map, new BaseCallback<TaskStartModel>() {
                            @Override
                            public void onError(ApiException e) {
                                if (getView() != null) {
                                    getView().showError(e.getErrorMsg());
                                }
                            }

                            @Override
                            public void onSuccessResult(TaskStartModel response) {
                                if (getView() != null) {
                                    // The confirm result arrives as a TaskStartModel, the same
                                    // model type as the status update.
                                    getView().showLoginConfirm(response);
                                }
                            }
                        }));
    }
}
