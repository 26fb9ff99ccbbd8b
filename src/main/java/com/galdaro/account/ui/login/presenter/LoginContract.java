/*
 * Declares the two view callbacks LoginPresenter uses: error text and login success.
 */
package com.galdaro.account.ui.login.presenter;

import com.galdaro.commonsdk.mvp.view.BaseView;

public class LoginContract {
    public interface LoginView extends BaseView {

        void showError(String msg);

        void onLoginSuccess();
    }
}
