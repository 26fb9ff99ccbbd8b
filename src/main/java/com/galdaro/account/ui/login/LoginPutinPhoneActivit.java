/*
 * Asks for the phone number and hands it to the code screen. A click on the bound get-code button
 * runs login, which trims the input and rejects it with a toast if it is empty or fails
 * PhoneUtils.isValidPhone. A valid number is routed to "/photoAccount/activity/login" as the
 * "phone" extra, and this screen then finishes. Injection runs only to satisfy the shared
 * component, since the component sets nothing here.
 */
package com.galdaro.account.ui.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galdaro.account.R;
import com.galdaro.account.R2;
import com.galdaro.account.di.component.DaggerAccountComponent;
import com.galdaro.account.di.module.ActivityModule;
import com.galdaro.commonres.widget.ClearEditText;
import com.galdaro.commonsdk.app.activity.BaseActivity;
import com.galdaro.commonsdk.utils.PhoneUtils;
import com.galdaro.commonsdk.utils.RouterUtils;
import com.galdaro.commonsdk.utils.ToastUtils;

/**
 * 输入手机号界面
 */
@Route(path = "/photoAccount/activity/loginphone")
public class LoginPutinPhoneActivit extends BaseActivity {
    @BindView(R2.id.et_register_phone)
    ClearEditText etRegisterPhone;

    /**
     * Opens this screen through the router and passes the given value as the "path" extra.
     */
    public static void start(Context context, String path) {
        RouterUtils
                .buildPostcard("/photoAccount/activity/loginphone")
                .withString("path", path)
                .navigation(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_putin_phone;
    }

    @Override
    protected void initData() {
        // Building the component also checks that a module is supplied, but inject sets no fields
        // on this class.
        DaggerAccountComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @OnClick(R2.id.getcode)
    public void onViewClick(View view) {
        int id = view.getId();
        // Only the get-code id leads to login, even though the handler receives any view.
        if (id == R.id.getcode) {
            login(view);
        }
    }

    public void login(View view)
    {
        // Trimmed first, so input that is only spaces counts as empty.
        String phone = etRegisterPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone))
        {
            ToastUtils.show(this, R.string.mg_res_login_phone_null_hint);
            return;
        }

        // Reached only with non-empty input, so the two toasts cover separate cases.
        if (!PhoneUtils.isValidPhone(phone))
        {
            ToastUtils.show(this, R.string.mg_res_login_phone_not_use_hint);
            return;
        }

        // The "phone" key must match the extra that LoginActivity.initData reads.
        RouterUtils
                .buildPostcard("/photoAccount/activity/login")
                .withString("phone", phone)
                .navigation(this);
        // Finishing means Back from the code screen does not return to this input screen.
        finish();
    }
}
