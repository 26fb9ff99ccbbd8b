/*
 * Binds the views of a WorkInfoActivity layout to the activity's fields and sends clicks on four
 * views to the activity's onViewClick. The constructor looks up each required view under the
 * source root and casts it to the field's type. It keeps the four clickable views so their
 * listeners can be detached later. unbind() reverses this work: it nulls every bound field on the
 * activity and clears the four listeners. It works only once, and a second call throws.
 * Construction and unbinding are marked for the UI thread.
 */
package com.galdaro.module_main.ui.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdaro.commonres.widget.RatingBar;
import com.galdaro.module_main.R;

public class WorkInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private WorkInfoActivity target;

  /**
   * The back button view is kept only so unbind can remove its click listener; the activity has no
   * field for it.
   */
  private View backView;

  /**
   * The order-title row is held both as ll_ordertitle on the activity and here, for listener
   * removal.
   */
  private View orderTitleView;

  private View rightTextView;

  private View nextStopView;

  /**
   * Every lookup is required. If an id is absent under source, Utils throws an error naming the
   * field, and a view of the wrong class fails in the cast step. In either case the fields
   * assigned before the failure stay set on the activity.
   */
  @UiThread
  public WorkInfoActivity_ViewBinding(final WorkInfoActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both fields and click targets are fetched untyped first, so the same View can
    // be cast into the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.ll_ordertitle, "field 'll_ordertitle' and method 'onViewClick'");
    target.ll_ordertitle = Utils.castView(view, R.id.ll_ordertitle, "field 'll_ordertitle'", RelativeLayout.class);
    orderTitleView = view;
    // The debouncing wrapper suppresses rapid repeated clicks before they reach the activity. All
    // four views share the same handler, so onViewClick must tell them apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.ll_orderinfo = Utils.findRequiredViewAsType(source, R.id.ll_orderinfo, "field 'll_orderinfo'", LinearLayout.class);
    target.performancetext = Utils.findRequiredViewAsType(source, R.id.performancetext, "field 'performancetext'", TextView.class);
    target.evaluation = Utils.findRequiredViewAsType(source, R.id.evaluation, "field 'evaluation'", TextView.class);
    target.ll_performancetext = Utils.findRequiredViewAsType(source, R.id.ll_performancetext, "field 'll_performancetext'", RelativeLayout.class);
    target.ll_evaluation = Utils.findRequiredViewAsType(source, R.id.ll_evaluation, "field 'll_evaluation'", RelativeLayout.class);
    target.ll_choicecard = Utils.findRequiredViewAsType(source, R.id.ll_choicecard, "field 'll_choicecard'", RelativeLayout.class);
    target.img_more = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'img_more'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_right_text, "field 'common_right_text' and method 'onViewClick'");
    target.common_right_text = Utils.castView(view, R.id.common_right_text, "field 'common_right_text'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.ll_taskinfo = Utils.findRequiredViewAsType(source, R.id.ll_taskinfo, "field 'll_taskinfo'", RelativeLayout.class);
    target.ll_taskprocess = Utils.findRequiredViewAsType(source, R.id.ll_taskprocess, "field 'll_taskprocess'", LinearLayout.class);
    target.rv_work_progress = Utils.findRequiredViewAsType(source, R.id.rv_work_progress, "field 'rv_work_progress'", RecyclerView.class);
    target.common_title = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'common_title'", TextView.class);
    target.nestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedscrollview'", NestedScrollView.class);
    target.orderstate = Utils.findRequiredViewAsType(source, R.id.orderstate, "field 'orderstate'", TextView.class);
    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_themeName = Utils.findRequiredViewAsType(source, R.id.tv_themeName, "field 'tv_themeName'", TextView.class);
    target.tv_subscribeCode = Utils.findRequiredViewAsType(source, R.id.tv_subscribeCode, "field 'tv_subscribeCode'", TextView.class);
    target.tv_timeLength = Utils.findRequiredViewAsType(source, R.id.tv_timeLength, "field 'tv_timeLength'", TextView.class);
    target.hardNum = Utils.findRequiredViewAsType(source, R.id.hardNum, "field 'hardNum'", RatingBar.class);
    // The field incomeNum is bound to the id br_incomeNum, so the two names differ; renaming
    // either one must keep this pairing.
    target.incomeNum = Utils.findRequiredViewAsType(source, R.id.br_incomeNum, "field 'incomeNum'", RatingBar.class);
    target.ll_task_video = Utils.findRequiredViewAsType(source, R.id.ll_task_video, "field 'll_task_video'", RelativeLayout.class);
    target.ll_themePhotoUrl = Utils.findRequiredViewAsType(source, R.id.ll_themePhotoUrl, "field 'll_themePhotoUrl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.nextstop, "field 'nextstop' and method 'onViewClick'");
    target.nextstop = Utils.castView(view, R.id.nextstop, "field 'nextstop'", TextView.class);
    nextStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SwipeRefreshLayout.class);
    // The back button has only a click binding, so the error text names just the method and no
    // activity field is set.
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
    // The target is copied into a local and the field is nulled first, so any later unbind hits
    // the IllegalStateException instead of clearing the fields again.
    WorkInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields read null, and code that touches them later gets a
    // NullPointerException.
    target.ll_ordertitle = null;
    target.ll_orderinfo = null;
    target.performancetext = null;
    target.evaluation = null;
    target.ll_performancetext = null;
    target.ll_evaluation = null;
    target.ll_choicecard = null;
    target.img_more = null;
    target.common_right_text = null;
    target.ll_taskinfo = null;
    target.ll_taskprocess = null;
    target.rv_work_progress = null;
    target.common_title = null;
    target.nestedscrollview = null;
    target.orderstate = null;
    target.tv_orderNo = null;
    target.tv_time = null;
    target.tv_name = null;
    target.tv_userName = null;
    target.tv_themeName = null;
    target.tv_subscribeCode = null;
    target.tv_timeLength = null;
    target.hardNum = null;
    target.incomeNum = null;
    target.ll_task_video = null;
    target.ll_themePhotoUrl = null;
    target.nextstop = null;
    target.swipe_layout = null;

    // Each listener captures the activity. Removing the listeners and dropping the held views
    // stops the view tree and this binding from referencing each other.
    orderTitleView.setOnClickListener(null);
    orderTitleView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    nextStopView.setOnClickListener(null);
    nextStopView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
