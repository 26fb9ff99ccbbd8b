/*
 * Connects MainMineFragment to its inflated layout. The constructor looks up four views by id,
 * assigns them to the fragment's fields, and attaches debounced click listeners on the settings
 * and personal-info rows that forward to onViewClick. The two row views are kept so that unbind
 * can remove their listeners.
 */
package com.galdaro.module_main.ui.main.mainmine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galdaro.module_main.R;

public class MainMineFragment_ViewBinding implements Unbinder {
  private MainMineFragment target;

  private View viewLlSet;

  private View viewLlPersoninfo;

  @UiThread
  public MainMineFragment_ViewBinding(final MainMineFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup fail, and the quoted field name is
    // used in that error message.
    target.user_avatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'user_avatar'", RoundedImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_info = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'user_info'", TextView.class);
    target.viptime = Utils.findRequiredViewAsType(source, R.id.viptime, "field 'viptime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_set, "method 'onViewClick'");
    viewLlSet = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
    // onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personinfo, "method 'onViewClick'");
    viewLlPersoninfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMineFragment target = this.target;
    // unbind may run only once, and a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps is what makes any later call hit the check above.
    this.target = null;

    target.user_avatar = null;
    target.user_name = null;
    target.user_info = null;
    target.viptime = null;

    // The listeners are removed as well as the references, so the row views no longer point back
    // to the fragment.
    viewLlSet.setOnClickListener(null);
    viewLlSet = null;
    viewLlPersoninfo.setOnClickListener(null);
    viewLlPersoninfo = null;
  }
}
