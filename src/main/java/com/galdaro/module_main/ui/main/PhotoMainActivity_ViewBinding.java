/*
 * Binds the activity's four tab layouts to its fields and routes their clicks to
 * PhotoMainActivity.onClick through ButterKnife. Each view is kept so unbind can detach its
 * listener. The constructor runs once per bound view hierarchy; unbind then reverses every
 * assignment and may be called only once.
 */
package com.galdaro.module_main.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdaro.module_main.R;

/**
 * Holds the target and the four views between binding and unbind.
 */
public class PhotoMainActivity_ViewBinding implements Unbinder {
  private PhotoMainActivity target;

  private View tabHomeView;
  private View tabWorkView;
  private View tabTeamView;
  private View tabMineView;

  @UiThread
  public PhotoMainActivity_ViewBinding(final PhotoMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout;
    // castView then checks the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.main_ll_tab_home, "field 'main_ll_tab_home' and method 'onClick'");
    target.main_ll_tab_home = Utils.castView(view, R.id.main_ll_tab_home, "field 'main_ll_tab_home'", LinearLayout.class);
    tabHomeView = view;
    // Clicks go through a DebouncingOnClickListener and then to the single onClick, which tells
    // the tabs apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_ll_tab_work, "field 'main_ll_tab_work' and method 'onClick'");
    target.main_ll_tab_work = Utils.castView(view, R.id.main_ll_tab_work, "field 'main_ll_tab_work'", LinearLayout.class);
    tabWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_ll_tab_team, "field 'main_ll_tab_team' and method 'onClick'");
    target.main_ll_tab_team = Utils.castView(view, R.id.main_ll_tab_team, "field 'main_ll_tab_team'", LinearLayout.class);
    tabTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_ll_tab_mine, "field 'main_ll_tab_mine' and method 'onClick'");
    target.main_ll_tab_mine = Utils.castView(view, R.id.main_ll_tab_mine, "field 'main_ll_tab_mine'", LinearLayout.class);
    tabMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target locally and nulls the field first, so a second unbind throws instead of
    // clearing twice.
    PhotoMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners removes the references between the views and the activity
    // once the binding is released.
    target.main_ll_tab_home = null;
    target.main_ll_tab_work = null;
    target.main_ll_tab_team = null;
    target.main_ll_tab_mine = null;

    tabHomeView.setOnClickListener(null);
    tabHomeView = null;
    tabWorkView.setOnClickListener(null);
    tabWorkView = null;
    tabTeamView.setOnClickListener(null);
    tabTeamView = null;
    tabMineView.setOnClickListener(null);
    tabMineView = null;
  }
}
