/*
 * Adapts the network layer's callbacks for result models that are ApiException subclasses.
 * onError(Throwable) wraps the failure in an ApiException carrying the ERROR_HTTP code, and
 * onSuccess reads the result code to choose an outcome. Subclasses implement only
 * onError(ApiException) and onSuccessResult; the start, progress and complete hooks are empty.
 */
package com.galdaro.commondata.common;

import com.galdaro.commondata.UserCache;
import com.galdaro.commondata.store.UserInfoStore;
import com.galdaro.commonsdk.utils.ActivityStack;
import com.galdaro.commonsdk.utils.Logger;
import com.galdaro.commonsdk.utils.RouterUtils;
import com.galdaro.network.callback.ProgressCallback;
import com.galdaro.network.callback.ResponseCallback;
import com.galdaro.network.config.AppContextHolder;
import com.galdaro.network.exception.ApiException;

/**
 * Routes transport failures and non-zero result codes to onError(ApiException). Subclasses see
 * success only through onSuccessResult.
 */
public abstract class BaseCallback<T> implements ResponseCallback<T>, ProgressCallback<T> {

    enum ErrorCode {
        ERROR_HTTP(8888);

        private int code;

        ErrorCode(int errCode) {
            code = errCode;
        }

        public int getCode() {
            return code;
        }

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress) {

    }

    public abstract void onError(ApiException e);

    @Override
    public void onError(Throwable e) {
        // The throwable's message becomes the error message shown to callers, and the 8888 code
        // separates this case from codes sent by the server.
        ApiException ex = new ApiException();
        ex.setErrorMsg(e.getMessage());
        ex.setErrorCode(ErrorCode.ERROR_HTTP.getCode());
        onError(ex);
    }

    public abstract void onSuccessResult(T t);

    @Override
    public void onSuccess(T t) {
        // A null result, or one that is not an ApiException, reaches neither onSuccessResult nor
        // onError, so the subclass hears nothing for it.
        if(t!=null&&t instanceof ApiException){
            ApiException ex=(ApiException)t;
            if(ex.getErrorCode()==0){//success
                onSuccessResult(t);
            }else if(ex.getErrorCode()==80000){//登录失效
                Logger.logWarn("===>token失效");
                UserCache.getInstance(AppContextHolder.getContext()).clearUserInfo();
                UserCache.getInstance(AppContextHolder.getContext()).setLoggedIn(false);
                UserInfoStore.getInstance().clear();
                ActivityStack.getInstance().finishAll();
                RouterUtils.buildPostcard("/photoAccount/activity/login").navigation();
            }else {
                onError(ex);
            }
        }
    }

    @Override
    public void onComplete() {

    }
}
