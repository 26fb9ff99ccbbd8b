/*
 * ButterKnife binding for MineinfoActivity. The constructor finds the six annotated views in
 * source, stores them in the activity's fields and hooks four clickable views to onViewClick,
 * keeping those views so unbind can detach them. unbind nulls the fields and listeners so the
 * views no longer refer to the activity, and it may run only once.
 */
package com.galdaro.account.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galdaro.account.R;

public class MineinfoActivity_ViewBinding implements Unbinder {
    private MineinfoActivity target;

    private View avatarView;
    private View sexView;
    private View backView;
    private View commonRightTextView;

    @UiThread
    public MineinfoActivity_ViewBinding(final MineinfoActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail at bind time if the layout lacks the id or the view has another
        // type, and the error message names the field.
        target.left_avatar = Utils.findRequiredViewAsType(source, R.id.left_avatar, "field 'left_avatar'", RoundedImageView.class);
        target.mineinfo_sex = Utils.findRequiredViewAsType(source, R.id.mineinfo_sex, "field 'mineinfo_sex'", TextView.class);
        target.mineinfo_tel = Utils.findRequiredViewAsType(source, R.id.mineinfo_tel, "field 'mineinfo_tel'", TextView.class);
        target.common_title = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'common_title'", TextView.class);
        // common_right_text is both a field and a click target, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.common_right_text, "field 'common_right_text' and method 'onViewClick'");
        target.common_right_text = Utils.castView(view, R.id.common_right_text, "field 'common_right_text'", TextView.class);
        commonRightTextView = view;
        // Debouncing listeners ignore a second click that arrives straight after the first, so a
        // quick double tap does not save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mineinfo_nikename = Utils.findRequiredViewAsType(source, R.id.mineinfo_nikename, "field 'mineinfo_nikename'", EditText.class);
        // The avatar, sex and back rows are bound for clicks only; the activity holds no field for
        // them.
        view = Utils.findRequiredView(source, R.id.ll_avatar, "method 'onViewClick'");
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onViewClick'");
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_back, "method 'onViewClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineinfoActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.left_avatar = null;
        target.mineinfo_sex = null;
        target.mineinfo_tel = null;
        target.common_title = null;
        target.common_right_text = null;
        target.mineinfo_nikename = null;

        // Listeners are removed so the views stop holding the activity through the anonymous
        // listener classes.
        commonRightTextView.setOnClickListener(null);
        commonRightTextView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
