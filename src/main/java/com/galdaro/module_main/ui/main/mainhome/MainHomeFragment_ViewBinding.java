/*
 * Binds MainHomeFragment's annotated fields to views found under a root view and wires both
 * clickable views to onViewClick; unbind undoes all of it. Each lookup is a required one, so a
 * missing id or a view of the wrong type fails with a message naming the field. The two clickable
 * views are also kept here so unbind can detach their listeners after the fragment's fields are
 * nulled. A binding supports one unbind only; a second call throws IllegalStateException.
 */
package com.galdaro.module_main.ui.main.mainhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galdaro.commonres.widget.RatingBar;
import com.galdaro.module_main.R;

public class MainHomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private MainHomeFragment target;

  /**
   * Kept only so unbind can remove its click listener; the same holds for commonMoreView.
   */
  private View commonLeftTextView;

  private View commonMoreView;

  @UiThread
  public MainHomeFragment_ViewBinding(final MainHomeFragment target, View source) {
    this.target = target;

    View view;
    // Looked up untyped first because the same view is needed both for the cast field and for
    // attaching the listener.
    view = Utils.findRequiredView(source, R.id.common_left_text, "field 'common_left_text' and method 'onViewClick'");
    target.common_left_text = Utils.castView(view, R.id.common_left_text, "field 'common_left_text'", TextView.class);
    commonLeftTextView = view;
    // DebouncingOnClickListener drops taps that arrive before its re-enable runnable runs on the
    // main thread, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.common_back = Utils.findRequiredViewAsType(source, R.id.common_back, "field 'common_back'", ImageView.class);
    target.common_title = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'common_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_more, "field 'common_more' and method 'onViewClick'");
    target.common_more = Utils.castView(view, R.id.common_more, "field 'common_more'", ImageView.class);
    commonMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SwipeRefreshLayout.class);
    target.monthname = Utils.findRequiredViewAsType(source, R.id.monthname, "field 'monthname'", TextView.class);
    target.performance = Utils.findRequiredViewAsType(source, R.id.performance, "field 'performance'", TextView.class);
    target.tv_driver_start = Utils.findRequiredViewAsType(source, R.id.tv_driver_start, "field 'tv_driver_start'", RatingBar.class);
    target.seekbarno = Utils.findRequiredViewAsType(source, R.id.seekbarno, "field 'seekbarno'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.monthworkinfo = Utils.findRequiredViewAsType(source, R.id.monthworkinfo, "field 'monthworkinfo'", TextView.class);
    target.userType = Utils.findRequiredViewAsType(source, R.id.userType, "field 'userType'", TextView.class);
    target.user_avatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'user_avatar'", RoundedImageView.class);
    target.rv_randinglist = Utils.findRequiredViewAsType(source, R.id.rv_randinglist, "field 'rv_randinglist'", RecyclerView.class);
    target.rv_workcountlist = Utils.findRequiredViewAsType(source, R.id.rv_workcountlist, "field 'rv_workcountlist'", RecyclerView.class);
    target.performancetext = Utils.findRequiredViewAsType(source, R.id.performancetext, "field 'performancetext'", TextView.class);
    target.evaluation = Utils.findRequiredViewAsType(source, R.id.evaluation, "field 'evaluation'", TextView.class);
    target.ll_performancetext = Utils.findRequiredViewAsType(source, R.id.ll_performancetext, "field 'll_performancetext'", RelativeLayout.class);
    target.ll_evaluation = Utils.findRequiredViewAsType(source, R.id.ll_evaluation, "field 'll_evaluation'", RelativeLayout.class);
    target.ll_choicecard = Utils.findRequiredViewAsType(source, R.id.ll_choicecard, "field 'll_choicecard'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind sees null and throws.
    this.target = null;

    target.common_left_text = null;
    target.common_back = null;
    target.common_title = null;
    target.common_more = null;
    target.swipe_layout = null;
    target.monthname = null;
    target.performance = null;
    target.tv_driver_start = null;
    target.seekbarno = null;
    target.seekbar = null;
    target.monthworkinfo = null;
    target.userType = null;
    target.user_avatar = null;
    target.rv_randinglist = null;
    target.rv_workcountlist = null;
    target.performancetext = null;
    target.evaluation = null;
    target.ll_performancetext = null;
    target.ll_evaluation = null;
    target.ll_choicecard = null;

    // The anonymous listeners hold the fragment through the captured target, so removing them
    // releases it.
    commonLeftTextView.setOnClickListener(null);
    commonLeftTextView = null;
    commonMoreView.setOnClickListener(null);
    commonMoreView = null;
  }
}
