/*
 * Drives the profile-editing screen: uploadAvatar sends one image file to the upload endpoint, and
 * updateStaffInfo posts the edited fields, with its path argument as headUrl, to the staff edit
 * endpoint. Both requests are added to the presenter's composite disposable. They report back only
 * through the MineinfoView calls showLoading, hideLoading, showUserHeader and showMessage. Every
 * view call is guarded by a getView() null check, because a callback can arrive after the view has
 * gone.
 */
package com.galdaro.account.ui.mine.presenter;

import android.content.Context;

import com.galdaro.commondata.UserCache;
import com.galdaro.commondata.common.BaseCallback;
import com.galdaro.commondata.common.ParamsUtils;
import com.galdaro.commondata.model.StaffinfoModel;
import com.galdaro.commondata.model.UserHeaderModel;
import com.galdaro.commonsdk.di.ActivityContext;
import com.galdaro.commonsdk.mvp.BasePresenter;
import com.galdaro.commonsdk.utils.Logger;
import com.galdaro.network.HttpManager;
import com.galdaro.network.callback.ProgressCallback;
import com.galdaro.network.config.AppConfig;
import com.galdaro.network.exception.ApiException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

public class MineinfoPresenter extends BasePresenter<MineinfoContract.MineinfoView> {

    /**
     * super(context) hands the activity context to BasePresenter, which serves it back through
     * getContext() for the UserCache lookups below.
     */
    @Inject
    public MineinfoPresenter(@ActivityContext Context context) {
        super(context);
    }

    /**
     * The cached token is appended to the query string as stored, with apt=3, instead of going
     * through ParamsUtils. The params map is null, so the only payload is the one-element file
     * list. Loading is not shown in the empty onStart but on the first progress report.
     */
    public void uploadAvatar(File file) {
        ArrayList<File> files = new ArrayList<File>();
        files.add(file);
        getCompositeDisposable().add(HttpManager.getInstance()
                .baseUrl(AppConfig.value)
                .upload(UserHeaderModel.class, "platform/api/platform/file/singleUploadImg".concat("?apt=3&token=").concat(UserCache.getInstance(getContext()).getUserInfo().getToken())
                        ,null,
                        files, new ProgressCallback<UserHeaderModel>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onProgress(int progress) {
                                // showLoading runs on every progress report, so the view may
                                // receive it many times during one upload.
                                if (getView() != null) {
                                    getView().showLoading();
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (getView() != null) {
                                    getView().hideLoading();
                                }
                            }

                            @Override
                            public void onSuccess(UserHeaderModel result) {
                                if (getView() != null) {
                                    getView().showUserHeader(result);
                                    // hideLoading can be reached from onError, onSuccess and
                                    // onComplete, so the view should tolerate repeated calls.
                                    getView().hideLoading();
                                }
                            }

                            @Override
                            public void onComplete() {
                                if (getView() != null) {
                                    getView().hideLoading();
                                }
                            }
                        }));
    }

    /**
     * Loading is shown before the request is built. Each callback path hides it again: an error
     * shows the server's message, and a success shows a fixed message, passes the StaffinfoModel
     * to showUserHeader and then hides loading.
     */
    public void updateStaffInfo(String path,String sex,String phone,String name) {
        if (getView() != null) {
            getView().showLoading();
        }
        // Each value is prefixed with "" so it is sent as a string; a null argument is sent as the
        // text "null" rather than being left out.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + UserCache.getInstance(getContext()).getUserInfo().getPassportId());
        map.put("headUrl", "" + path);
        map.put("sex", "" + sex);
        map.put("tel", "" + phone);
        map.put("name", "" + name);
        // addTokenParams returns the same map with token and apt added, or unchanged when no token
        // is cached.
        map = ParamsUtils.addTokenParams(map);
        getCompositeDisposable().add(HttpManager.getInstance()
                .baseUrl(AppConfig.value)
                .request(StaffinfoModel.class, "kcx-operation-platform/api/v1/shop/emp-edit-info"
                        , map, new BaseCallback<StaffinfoModel>() {
                    // Reached for transport failures and for non-zero result codes other than
                    // 80000, which BaseCallback handles by sending the user to login without
                    // calling back here.
                    @Override
                    public void onError(ApiException error) {
                        Logger.logError("onDataError");
                        if (getView() != null) {
                            getView().showMessage(error.getErrorMsg());
                        }
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onSuccessResult(StaffinfoModel result) {
                        Logger.logError("onDataSuccess");
                        if (getView() != null) {
                            getView().showMessage("编辑成功");
                            getView().showUserHeader(result);
                            getView().hideLoading();
                        }
                    }
                }));
    }
}
