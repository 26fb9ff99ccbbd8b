package com.galdaro.account.ui.login.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.galdaro.account.ui.login.LoginPutinPhoneActivit;
import com.galdaro.commondata.UserCache;
import com.galdaro.commonsdk.utils.Logger;

/**
 * Gates ARouter navigation: a route whose extras equal 110, with no logged-in user, opens the
 * phone login screen with the requested path and interrupts the navigation.
 */
@Interceptor(priority = 1 )
public class LoginInterceptor implements IInterceptor{
    private Context context;
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Logger.logErrorWithTag("LoginInterceptor","===>postcard"+postcard.getExtra()+",action"+postcard.getPath());
        // routes marked with extras 110 need a logged-in user
        if(110==postcard.getExtra()&&!UserCache.getInstance(context).isLoggedIn()){
            LoginPutinPhoneActivit.start(context,postcard.getPath());
            callback.onInterrupt(null);
        }else {
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {
        // Kept so process can reach the user cache and start the login screen.
        this.context = context;
    }
}
