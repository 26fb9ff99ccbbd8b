/*
 * Presenter behind the phone login screen. sendCode asks the passport service for a verification
 * code for a number. login posts the number and code, stores the returned account in UserCache and
 * tells the view on success. Both requests go through HttpManager against AppConfig.value and are
 * added to the presenter's composite disposable. Each callback checks getView() for null before
 * touching the view, since the reply arrives later.
 */
package com.galdaro.account.ui.login.presenter;

import android.content.Context;

import com.galdaro.commondata.UserCache;
import com.galdaro.commondata.common.BaseCallback;
import com.galdaro.commondata.model.AccountModel;
import com.galdaro.commonsdk.di.ActivityContext;
import com.galdaro.commonsdk.mvp.BasePresenter;
import com.galdaro.commonsdk.utils.Logger;
import com.galdaro.network.HttpManager;
import com.galdaro.network.config.AppConfig;
import com.galdaro.network.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> {

    @Inject
    public LoginPresenter(@ActivityContext Context context) {
        super(context);
    }


    public void sendCode(String cell) {
        // The phone number is placed in the path itself, so the URL is
        // passport/user/{cell}/getCode with no body parameters.
        getCompositeDisposable().add(HttpManager.getInstance().baseUrl(AppConfig.value).request(ApiException.class, "passport/user/".concat(cell).concat("/getCode"), null, new BaseCallback() {

            @Override
            public void onError(ApiException error) {
                if (getView() != null) getView().showError(error.getErrorMsg());
            }

            @Override
            public void onSuccessResult(Object o) {
                handleResult((ApiException) o);
            }

            public void handleResult(ApiException model) {

            }
        }));
    }

    public void login(String cell, String code) {
        // Concatenating with an empty string turns a null cell or code into the text null instead
        // of throwing.
        Map<String, String> params = new HashMap<>();
        params.put("cell", "" + cell);
        params.put("code", "" + code);
        params.put("apt", "3");
        getCompositeDisposable().add(HttpManager.getInstance().baseUrl(AppConfig.value).request(AccountModel.class, "passport/doLoginCell", params, new BaseCallback<AccountModel>() {
            @Override
            public void onStart() {
                if (getView() != null) getView().showLoading();
            }

            @Override
            public void onError(ApiException error) {
                if (getView() != null)    getView().showError(error.getErrorMsg());
            }

            @Override
            public void onSuccessResult(AccountModel t) {
                Logger.logError("-----onDataSuccess" + t.getResult().toString());
                // The old cached user is cleared before the new result is saved, and the logged-in
                // flag is set after that. LoginInterceptor reads this flag for routes with extras
                // 110.
                UserCache.getInstance(getContext()).clearUserInfo();
                UserCache.getInstance(getContext()).saveUserInfo(t.getResult());
                UserCache.getInstance(getContext()).setLoggedIn(true);
                Logger.logError("-----登陆信息" + UserCache.getInstance(getContext()).getUserInfo().toString());
                if (getView() != null) getView().onLoginSuccess();
            }

            @Override
            public void onError(Throwable throwable) {
                // Failures that are not API errors show a fixed login-failed text; the exception
                // message is only logged.
                Logger.logError("-----Override" + throwable.getMessage());
                if (getView() != null) getView().showError("登录失败");
            }
        }));
    }
}
