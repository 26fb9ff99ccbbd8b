/*
 * Collects the SMS code for the phone number passed in as the "phone" extra and logs in with it.
 * initData first clears any cached login state, injects and attaches the presenter, and binds the
 * code view so that a full code triggers login. When a number is present it starts a 60-second
 * countdown and asks the presenter to send the code. The presenter reports back through the view
 * callbacks, which manage the loading dialog. On success the activity clears UserInfoStore, routes
 * to the main screen and finishes.
 */
package com.galdaro.account.ui.login;

import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.zalrivio.VerifyCodeView;
import com.galdaro.account.R;
import com.galdaro.account.R2;
import com.galdaro.account.di.component.DaggerAccountComponent;
import com.galdaro.account.di.module.ActivityModule;
import com.galdaro.account.ui.login.presenter.LoginContract;
import com.galdaro.account.ui.login.presenter.LoginPresenter;
import com.galdaro.commondata.UserCache;
import com.galdaro.commondata.store.UserInfoStore;
import com.galdaro.commonres.dialog.LoadingDialog;
import com.galdaro.commonsdk.app.activity.BaseActivity;
import com.galdaro.commonsdk.utils.CountDownHelper;
import com.galdaro.commonsdk.utils.RouterUtils;
import com.galdaro.commonsdk.utils.ToastUtils;
import com.galdaro.commonsdk.utils.WindowUtils;

import javax.inject.Inject;

/**
 * 验证码输入界面
 */
@Route(path = "/photoAccount/activity/login")
public class LoginActivity extends BaseActivity implements LoginContract.LoginView, CountDownHelper.CountDownListener {

    @BindView(R2.id.send_phone)
    TextView send_phone;
    @BindView(R2.id.verifycodeView)
    VerifyCodeView verifycodeView;
    @BindView(R2.id.tvRegisterShowTime)
    TextView tvRegisterShowTime;
    /**
     * Set by DaggerAccountComponent.inject in initData; stays null before that call.
     */
    @Inject LoginPresenter loginPresenter;

    /**
     * Taken from the "phone" extra, which LoginPutinPhoneActivit sets after validating it; null or
     * empty when the screen is opened without it.
     */
    String phoneNumber;
    private CountDownHelper countdownTimer;
    private LoadingDialog loadingDialog;
    /**
     * Total countdown passed to CountDownHelper; onTick then reports the seconds left.
     */
    private final int countdownSeconds = 60;

    public LoginActivity() {

    }

    @Override
    public void onTick(int remainSecond) {
        // The view field can already be null here if the bindings were cleared while the countdown
        // was still running.
        if (tvRegisterShowTime != null) {
            tvRegisterShowTime.setText(remainSecond + "s后可重新获取");
        }
    }

    @Override
    public void showError(String errMsg) {
        // The dialog is dismissed first so that a failed request does not leave it covering the
        // screen.
        hideLoading();
        ToastUtils.show(this, errMsg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xman_photo_account_login;
    }

    @Override
    protected void initData() {
        phoneNumber = getIntent().getStringExtra("phone");
        loadingDialog = new LoadingDialog(this);
        // Entering this screen logs the user out in the cache and drops the stored user info, so a
        // failed login leaves no earlier session behind.
        UserCache.getInstance(this).setLoggedIn(false);
        UserCache.getInstance(this).saveUserInfo(null);
        WindowUtils.applyTransparentStatusBar(this);
        // Injection has to come before attachView and before the listener below, because both use
        // loginPresenter.
        DaggerAccountComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        loginPresenter.attachView(this);

        send_phone.setText("验证码已发送至 " + phoneNumber);
        verifycodeView.setOnAllFilledListener(new VerifyCodeView.OnAllFilledListener() {
            @Override
            public void onAllFilled(String code) {
                Toast.makeText(LoginActivity.this, "filled by " + code, Toast.LENGTH_SHORT).show();
                // Login fires each time the view reports all digits filled, using the phone from
                // the intent.
                loginPresenter.login(phoneNumber, code);
            }
        });

        // With no phone number, no code is requested and countdownTimer stays null.
        if (TextUtils.isEmpty(phoneNumber)) return;
        startCountdown();
    }


    /**
     * Starts the timer and the code request together, so the countdown shown matches the time
     * since the code was sent.
     */
    private void startCountdown() {
        countdownTimer = new CountDownHelper(countdownSeconds, this);
        countdownTimer.start();
        loginPresenter.sendCode(phoneNumber);
    }

    /**
     * A successful login leaves for the main screen instead of the previous one.
     */
    @Override
    public void onLoginSuccess() {
        hideLoading();
        navigateToMain();
    }

    private void navigateToMain() {
        hideLoading();
        // Cleared before leaving so the main screen does not pick up entries from this flow.
        UserInfoStore.getInstance().clear();
        RouterUtils.buildPostcard("/photoMain/activity/main").navigation(this);
        // Stops the timer created in startCountdown before the activity finishes.
        countdownTimer.stop();
        finish();
    }

    @Override
    public void onFinish() {
        countdownTimer.stop();
    }

    /**
     * The loading dialog shown here stays up until hideLoading or showError dismisses it.
     */
    @Override
    public void showLoading() {
        super.showLoading();
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        loadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown runs on its own timer thread; it ends with the screen.
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
    }
}
