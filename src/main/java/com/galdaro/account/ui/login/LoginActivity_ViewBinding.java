/*
 * Binds LoginActivity's three view fields from its layout and clears them on unbind. Each lookup
 * fails at binding time if the id is missing or the view has another type.
 */
package com.galdaro.account.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.zalrivio.VerifyCodeView;
import com.galdaro.account.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    // The target is kept only so that unbind can clear the same instance's fields later.
    this.target = target;

    target.send_phone = Utils.findRequiredViewAsType(source, R.id.send_phone, "field 'send_phone'", TextView.class);
    target.verifycodeView = Utils.findRequiredViewAsType(source, R.id.verifycodeView, "field 'verifycodeView'", VerifyCodeView.class);
    target.tvRegisterShowTime = Utils.findRequiredViewAsType(source, R.id.tvRegisterShowTime, "field 'tvRegisterShowTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which is why LoginActivity.onTick checks its
    // view before using it.
    target.send_phone = null;
    target.verifycodeView = null;
    target.tvRegisterShowTime = null;
  }
}
