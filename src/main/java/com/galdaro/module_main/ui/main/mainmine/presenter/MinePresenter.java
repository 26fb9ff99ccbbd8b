/*
 * Loads one staff member's profile over HTTP and hands either the profile or an error message to
 * the attached view. loadStaffInfo builds a query map holding the user id, adds token parameters,
 * and issues a GET that is parsed into StaffinfoModel. The returned disposable goes into the
 * presenter's composite, so it is tracked with the presenter's other subscriptions.
 */
package com.galdaro.module_main.ui.main.mainmine.presenter;

import android.content.Context;

import com.galdaro.commondata.common.BaseCallback;
import com.galdaro.commondata.common.ParamsUtils;
import com.galdaro.commondata.model.StaffinfoModel;
import com.galdaro.commonsdk.di.ActivityContext;
import com.galdaro.commonsdk.mvp.BasePresenter;
import com.galdaro.network.HttpManager;
import com.galdaro.network.config.AppConfig;
import com.galdaro.network.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MinePresenter extends BasePresenter<MinePresenterContract.MineView> {

    private static final String TAG = "MinePresenter";

    @Inject
    public MinePresenter(@ActivityContext Context context) {
        super(context);
    }


    // 获取用户信息
    public void loadStaffInfo(String userId) {
        Map<String, String> paramMap = new HashMap<>();
        // Concatenating with an empty string turns a null userId into the text "null" rather than
        // putting a null value into the map.
        paramMap.put("userId", "" + userId);
        getCompositeDisposable().add(HttpManager.getInstance()
                .baseUrl(AppConfig.value)
                .get(StaffinfoModel.class, "kcx-operation-platform/api/v1/shop/staff-info", ParamsUtils.addTokenParams(paramMap), new BaseCallback<StaffinfoModel>() {
                    @Override
                    public void onError(ApiException e) {
                        // A response can arrive after the view has detached, so both callbacks
                        // check getView() and drop the result when it is null.
                        if (getView() != null) {
                            getView().showError(e.getErrorMsg());
                        }
                    }

                    @Override
                    public void onSuccessResult(final StaffinfoModel result) {
                        if (getView() != null) {
                            getView().showStaffInfo(result);
                        }
                    }
                }));
    }

}
