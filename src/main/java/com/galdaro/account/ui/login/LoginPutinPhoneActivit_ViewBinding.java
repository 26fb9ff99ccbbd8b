/*
 * Binds the phone input field and routes get-code clicks to onViewClick, then clears both on
 * unbind.
 */
package com.galdaro.account.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdaro.account.R;
import com.galdaro.commonres.widget.ClearEditText;

public class LoginPutinPhoneActivit_ViewBinding implements Unbinder {
  private LoginPutinPhoneActivit target;

  /**
   * Kept so that unbind can remove the click listener and drop the reference to the button.
   */
  private View getCodeButton;

  @UiThread
  public LoginPutinPhoneActivit_ViewBinding(LoginPutinPhoneActivit target, View source) {
    this.target = target;

    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.getcode, "method 'onViewClick'");
    getCodeButton = view;
    // The debouncing listener drops extra clicks that arrive right after one it has accepted, so a
    // quick double tap does not open the code screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPutinPhoneActivit target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRegisterPhone = null;

    // The listener is detached so the button no longer calls into the activity after unbind.
    getCodeButton.setOnClickListener(null);
    getCodeButton = null;
  }
}
