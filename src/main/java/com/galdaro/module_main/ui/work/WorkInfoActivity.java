/*
 * Shows one order's details, its task info and its progress list, and lets the user start the task
 * or move it to another free time slot. initData reads orderNo from the intent, attaches the
 * presenter and asks it for order, task and progress data. The presenter answers through the show
 * methods, which fill the views. Clicks send further requests whose answers come back through
 * showTaskStart, showFreeTime and showUpdateTime. switchTab swaps between the task-info and
 * progress panels by resizing and re-adding the two tab headers.
 */
package com.galdaro.module_main.ui.work;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galdaro.commondata.UserCache;
import com.galdaro.commondata.model.FreeTimeInfo;
import com.galdaro.commondata.model.FreeTimeModel;
import com.galdaro.commondata.model.OrderModel;
import com.galdaro.commondata.model.OrderTaskInfoModel;
import com.galdaro.commondata.model.ProcessInfoModel;
import com.galdaro.commondata.model.TaskStartModel;
import com.galdaro.commondata.model.UpdateTimeModel;
import com.galdaro.commonres.dialog.CancelOrderPopup;
import com.galdaro.commonres.dialog.UpdateTimeDialog;
import com.galdaro.commonres.widget.RatingBar;
import com.galdaro.commonsdk.app.activity.BaseActivity;
import com.galdaro.commonsdk.utils.DateUtils;
import com.galdaro.commonsdk.utils.Logger;
import com.galdaro.commonsdk.utils.ToastUtils;
import com.galdaro.commonsdk.utils.WindowUtils;
import com.galdaro.module_main.R;
import com.galdaro.module_main.R2;
import com.galdaro.module_main.di.MainComponentImpl;
import com.galdaro.module_main.di.module.ActivityContextModule;
import com.galdaro.module_main.ui.work.adapter.ProcessAdapter;
import com.galdaro.module_main.ui.work.presenter.WorkInfoContract;
import com.galdaro.module_main.ui.work.presenter.WorkInfoPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/photoMain/activity/workinfo")
public class WorkInfoActivity extends BaseActivity implements WorkInfoContract.WorkInfoView {

    @BindView(R2.id.common_title)
    TextView common_title;

    @BindView(R2.id.common_right_text)
    TextView common_right_text;

    @BindView(R2.id.ll_orderinfo)
    LinearLayout ll_orderinfo;

    @BindView(R2.id.ll_task_video)
    RelativeLayout ll_task_video;

    @BindView(R2.id.ll_taskinfo)
    RelativeLayout ll_taskinfo;

    @BindView(R2.id.ll_taskprocess)
    LinearLayout ll_taskprocess;

    /**
     * Starts true, matching an order panel that shows at first; onViewClick flips it together with
     * the panel's visibility and arrow icon.
     */
    Boolean isOrderInfoExpanded = true;

    ProcessAdapter adapter;

    @BindView(R2.id.rv_work_progress)
    RecyclerView rv_work_progress;

    @BindView(R2.id.swipe_layout)
    SwipeRefreshLayout swipe_layout;

    @BindView(R2.id.tv_name)
    TextView tv_name;

    @BindView(R2.id.tv_subscribeCode)
    TextView tv_subscribeCode;

    @BindView(R2.id.tv_userName)
    TextView tv_userName;

    @BindView(R2.id.tv_time)
    TextView tv_time;

    @BindView(R2.id.tv_orderNo)
    TextView tv_orderNo;

    @BindView(R2.id.tv_timeLength)
    TextView tv_timeLength;

    @BindView(R2.id.img_more)
    ImageView img_more;

    @BindView(R2.id.br_incomeNum)
    RatingBar incomeNum;

    @BindView(R2.id.hardNum)
    RatingBar hardNum;

    @BindView(R2.id.tv_themeName)
    TextView tv_themeName;

    @BindView(R2.id.orderstate)
    TextView orderstate;

    @BindView(R2.id.nextstop)
    TextView nextstop;
    CancelOrderPopup dialog;
    /**
     * Built again on each showFreeTime call so it always holds the latest slot list.
     */
    UpdateTimeDialog scheduleDialog;
    /**
     * Read from the intent's "orderNo" extra in initData and sent with every presenter request; it
     * is null if the extra is missing.
     */
    String orderNo;
    /**
     * Set by showOrder to the order's current time in the same format as the slot strings. It is
     * passed to the time dialog as the current choice and is null until showOrder has run.
     */
    String selectedTime;

    @BindView(R2.id.ll_themePhotoUrl)
    LinearLayout ll_themePhotoUrl;

    @Inject
    WorkInfoPresenter presenter;

    /**
     * Looked up with findViewById in initData instead of being bound, so it is null until then.
     */
    JZVideoPlayerStandard videoPlayer;

    @BindView(R2.id.ll_choicecard)
    RelativeLayout ll_choicecard;

    @BindView(R2.id.ll_evaluation)
    RelativeLayout ll_evaluation;

    @BindView(R2.id.ll_ordertitle)
    RelativeLayout ll_ordertitle;

    @BindView(R2.id.ll_performancetext)
    RelativeLayout ll_performancetext;

    @BindView(R2.id.performancetext)
    TextView performancetext;

    @BindView(R2.id.evaluation)
    TextView evaluation;

    @BindView(R2.id.nestedscrollview)
    NestedScrollView nestedscrollview;
    /**
     * Set in initData before the first switchTab call. switchTab scales every tab size from this
     * width on a 375-unit design width.
     */
    int screenWidth;

    @Override
    protected int getLayoutId() {
        return R.layout.xman_main_activity_work_info;
    }

    @Override
    public void showFreeTime(final FreeTimeModel model) {
        // A null or empty slot list does nothing, so no dialog appears.
        if (model.getResult() != null && model.getResult().size() > 0) {
            // Cleared first so repeated requests do not stack old slots in the dialog.
            startTimeList.clear();
            for (int i = 0; i < model.getResult().size(); i++) {
                startTimeList.add(DateUtils.format(Long.valueOf(model.getResult().get(i).getStartTime()), "yyyy-MM-dd HH:mm:ss"));
            }
            // The dialog gets display strings, but its listener returns the chosen slot as a long.
            // reschedule maps that long back to a slot id through the model captured here.
            scheduleDialog = new UpdateTimeDialog(this, startTimeList, selectedTime);
            scheduleDialog.setListener(new UpdateTimeDialog.OnTimeSelectedListener() {
                @Override
                public void onTimeSelected(long scheduleTime) {
                    // 修改
                    reschedule(model, scheduleTime);
                }
            });
            scheduleDialog.show();
        }
    }

    /**
     * Looks for the slot whose start time equals the chosen time. If several match, the last one
     * wins; if none match, id stays 0. The server's reply arrives in showUpdateTime.
     */
    public void reschedule(FreeTimeModel model, long time) {
        long id = 0;
        for(FreeTimeInfo info : model.getResult()) {
            if(time == info.getStartTime()) {
                id = info.getScheduleId();
            }
        }
        presenter.updateOrderTime(UserCache.getInstance(this).getUserInfo().getPassportId(), orderNo, time, id);
    }

    @Override
    public void showOrder(OrderModel model) {
        if (model == null || model.getResult() == null) {
            return;
        }

        // Status 0 is the only case that shows nextstop, the button that starts the task. Status 1
        // and 2 hide it, and any other status leaves the label and button as they were.
        if (1 == model.getResult().getStatus()) {
            orderstate.setText("进行中");
            nextstop.setVisibility(View.GONE);
        } else if (2 == model.getResult().getStatus()) {
            orderstate.setText("已完成");
            nextstop.setVisibility(View.GONE);
        } else if (model.getResult().getStatus() == 0) {
            orderstate.setText("未开始");
            nextstop.setVisibility(View.VISIBLE);
        }
        tv_orderNo.setText(model.getResult().getOrderNo());
        selectedTime = DateUtils.format(model.getResult().getTime(), "yyyy-MM-dd HH:mm:ss");
        tv_time.setText(selectedTime);
        tv_name.setText(model.getResult().getName());
        tv_userName.setText(model.getResult().getUserName());
        tv_themeName.setText(model.getResult().getThemeName());
        tv_subscribeCode.setText(model.getResult().getSubscribeCode());
    }

    @Override
    public void showOrderTaskInfo(OrderTaskInfoModel model) {
        tv_timeLength.setText(model.getResult().getTimeLength() + "min");
        hardNum.setStar(model.getResult().getHardNum());
        incomeNum.setStar(model.getResult().getIncomeNum());
        // An empty video URL hides the whole video block instead of setting up the player.
        if (TextUtils.isEmpty(model.getResult().getThemeVideo())) {
            ll_task_video.setVisibility(View.GONE);
        } else {
            ll_task_video.setVisibility(View.VISIBLE);
            videoPlayer.setUp(model.getResult().getThemeVideo()
                    , 0, model.getResult().getThemeName());
        }
        if (model.getResult().getThemePhotoUrl() != null && model.getResult().getThemePhotoUrl().size() > 0) {
            // Old images are removed first so that a pull-to-refresh does not add a second copy.
            ll_themePhotoUrl.removeAllViews();
            for (int i = 0; i < model.getResult().getThemePhotoUrl().size(); i++) {
                final String url = model.getResult().getThemePhotoUrl().get(i);
                final ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // An empty URL still adds a blank ImageView below, so the slot count always
                // matches the list size.
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Logger.logError("-------onResourceReady");
                            int width;
                            int height;
                            int displayWidth;
                            int displayHeight;
                            LinearLayout.LayoutParams layoutParams;
                            if (resource == null) {
                                return;
                            }
                            width = resource.getWidth();
                            height = resource.getHeight();
                            displayWidth = ll_themePhotoUrl.getWidth();
                            // The image keeps its aspect ratio at the container's current width.
                            // For example, a 1080-wide container and an 800x600 bitmap give
                            // 1080*600/800 = 810. Multiplying before dividing keeps the integer
                            // result exact where it can.
                            displayHeight = displayWidth * height / width;
                            //根据图片尺寸和容器宽度，求出显示高度
                            //更改显示的图片的大小
                            layoutParams = new LinearLayout.LayoutParams(displayWidth, displayHeight);
                            imageView.setLayoutParams(layoutParams);
                            imageView.setImageBitmap(resource);
                        }
                    });
                }
                // Views are added right away, in list order, so the photo order follows the URLs
                // and not the order in which loads finish.
                ll_themePhotoUrl.addView(imageView);
            }
        }
    }

    @Override
    public void showProcessInfo(ProcessInfoModel model) {
        // An empty or null result leaves the adapter's earlier items in place.
        if (model.getResult() != null && model.getResult().size() > 0) {
            adapter.setItems(model.getResult());
        }
    }

    @Override
    public void showTaskStart(TaskStartModel model) {
        // Only an error code of 0 shows the server message and hides nextstop, so the start action
        // is no longer offered; other codes change nothing.
        if (model.getErrorCode() == 0) {
            showError("" + model.getResult().getMsg());
            nextstop.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUpdateTime(UpdateTimeModel model) {
        // The reply message is shown and the screen closes whatever the message says.
        showError(model.getResult().getMsg());
        finish();
    }

    @Override
    public void showError(String msg) {
        // Concatenating with "" makes a null message show as the text "null" instead of failing.
        ToastUtils.show(WorkInfoActivity.this, "" + msg);
    }

    @Override
    protected void initData() {
        // The presenter field is null until this injection, so this must come before attachView
        // and the loads below.
        MainComponentImpl.builder()
                .activityContextModule(new ActivityContextModule(this))
                .build()
                .inject(this);
        setGestureEnabled(true);

        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        // The view is attached before the first loads, so their results have somewhere to go.
        presenter.attachView(this);

        ll_choicecard.setGravity(Gravity.CENTER_HORIZONTAL);
        evaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(true);
            }
        });
        performancetext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(false);
            }
        });
        videoPlayer = (JZVideoPlayerStandard) findViewById(R.id.videoplayer);

        adapter = new ProcessAdapter(rv_work_progress, R.layout.item_work_task_progress);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_work_progress.setLayoutManager(manager);
        rv_work_progress.setAdapter(adapter);

        common_title.setText("任务详情");
        common_right_text.setText("调整时间");
        // The time-change action in the title bar appears only for users whose type is 5.
        common_right_text.setVisibility(UserCache.getInstance(this).getUserInfo().getUserType() == 5 ? View.VISIBLE : View.GONE);

        dialog = new CancelOrderPopup(this);
        dialog.setListener(new CancelOrderPopup.ActionListener() {
            @Override
            public void onCancelOrder() {
            }

            @Override
            public void onChangeTime() {
                dialog.dismiss();
            }
        });
        // A refresh repeats the three initial loads and stops the spinner right away, without
        // waiting for the replies.
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                presenter.loadOrderInfo(UserCache.getInstance(WorkInfoActivity.this).getUserInfo().getPassportId(), orderNo);
                presenter.loadOrderTaskInfo(UserCache.getInstance(WorkInfoActivity.this).getUserInfo().getPassportId(), orderNo);
                presenter.loadProcessInfo(UserCache.getInstance(WorkInfoActivity.this).getUserInfo().getPassportId(), orderNo);
                //让刷新的滚动条停止下来
                swipe_layout.setRefreshing(false);
            }
        });
        //获取订单详情
        presenter.loadOrderInfo(UserCache.getInstance(WorkInfoActivity.this).getUserInfo().getPassportId(), orderNo);
        //获取任务详情
        presenter.loadOrderTaskInfo(UserCache.getInstance(WorkInfoActivity.this).getUserInfo().getPassportId(), orderNo);
        //获取进展信息
        presenter.loadProcessInfo(UserCache.getInstance(WorkInfoActivity.this).getUserInfo().getPassportId(), orderNo);
        // Must be set before switchTab(true) on the next line, since every tab size is computed
        // from it.
        screenWidth = WindowUtils.getDisplayMetrics(this).widthPixels;
        switchTab(true);
    }

    @OnClick({R2.id.ll_ordertitle, R2.id.nextstop, R2.id.common_back, R2.id.common_right_text})
    public void onViewClick(View v) {
        if (v.getId() == R.id.ll_ordertitle) {
            // Collapsing hides the order panel and shows the other arrow; expanding does the
            // reverse.
            if (!isOrderInfoExpanded) {
                isOrderInfoExpanded = true;
                ll_orderinfo.setVisibility(View.VISIBLE);
                img_more.setImageResource(R.drawable.mg_res_icon_down_more);
            } else {
                isOrderInfoExpanded = false;
                ll_orderinfo.setVisibility(View.GONE);
                img_more.setImageResource(R.drawable.mg_res_icon_more);
            }
        } else if (v.getId() == R.id.nextstop) {
            // Asks to start the task; the answer comes back through showTaskStart.
            presenter.loadTaskStartInfo(UserCache.getInstance(this).getUserInfo().getPassportId(), orderNo);
        } else if (v.getId() == R.id.common_right_text) {
            // Loads free slots for this order; the answer comes back through showFreeTime, which
            // opens the time dialog.
            presenter.loadFreeTimeInfo(UserCache.getInstance(WorkInfoActivity.this).getUserInfo().getPassportId(), orderNo);
        } else if (v.getId() == R.id.common_back) {
            finish();
        }
    }

    /**
     * Slot start times formatted for the time dialog; only showFreeTime writes to it.
     */
    List<String> startTimeList = new ArrayList<>();

    int counter = 0;

    String[] progressTexts = new String[]{
            "9:00预约的顾客即将到店，请准备接待",
            "9:00预约的顾客已到店，请前往门口确认顾客是否正常到店",
            "9:00预约的顾客已确认到店，请开始化妆，时长15分钟",
            "9:00预约的顾客已化妆完成，请开始拍摄，时长20分钟",
            "9:00预约的顾客已拍摄完成，请开始选片，时长20分钟",
            "服务完成，提醒顾客带好随身物品，欢迎再次光临"
    };

    /**
     * The selected tab is sized 180x53 design units with bold 16sp text and a border, and the
     * other tab is 195x40 with normal 14sp text. On a 1080-pixel-wide screen that gives
     * 1080*180/375 = 518 by 152 and 561 by 115 pixels. Both tabs sit on the bottom of
     * ll_choicecard, and the performance tab is also aligned right.
     */
    public void switchTab(Boolean isEvaluationTab) {
        if(isEvaluationTab) {
            // Both headers are removed first because they are already children of ll_choicecard,
            // and addView fails on a view that still has a parent.
            ll_choicecard.removeAllViews();
            evaluation.setTextSize(16);
            evaluation.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
            evaluation.setGravity(Gravity.CENTER);
            ll_evaluation.setBackgroundResource(R.drawable.l_ww);//加边框
            RelativeLayout.LayoutParams params_evaluation = new RelativeLayout.LayoutParams(screenWidth * 180 / 375, screenWidth * 53 / 375);
            // For RelativeLayout's parent-alignment verbs, any nonzero subject counts as true, so
            // passing this id works like TRUE.
            params_evaluation.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.ll_choicecard);
            ll_evaluation.setLayoutParams(params_evaluation);
            performancetext.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//正常字体
            performancetext.setGravity(Gravity.CENTER);
            performancetext.setTextSize(14);
            ll_performancetext.setBackgroundResource(R.drawable.r_r);//阴影
            RelativeLayout.LayoutParams params_performancetext = new RelativeLayout.LayoutParams(screenWidth * 195 / 375, screenWidth * 40 / 375);
            params_performancetext.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.ll_choicecard);
            params_performancetext.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.ll_choicecard);
            ll_performancetext.setLayoutParams(params_performancetext);
            ll_choicecard.addView(ll_performancetext);
            // The selected tab is added last, which draws it above the other one.
            ll_choicecard.addView(ll_evaluation);
            // The evaluation tab shows the task-info panel and hides the progress list; the other
            // tab does the opposite.
            ll_taskinfo.setVisibility(View.VISIBLE);
            ll_taskprocess.setVisibility(View.GONE);
        } else {
            ll_choicecard.removeAllViews();
            evaluation.setTextSize(14);
            evaluation.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//正常
            evaluation.setGravity(Gravity.CENTER);
            ll_evaluation.setBackgroundResource(R.drawable.l_r);//阴影
            RelativeLayout.LayoutParams params_evaluation = new RelativeLayout.LayoutParams(screenWidth * 195 / 375, screenWidth * 40 / 375);
            params_evaluation.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.ll_choicecard);
            ll_evaluation.setLayoutParams(params_evaluation);
            performancetext.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
            performancetext.setGravity(Gravity.CENTER);
            ll_performancetext.setBackgroundResource(R.drawable.r_w);//加边框
            performancetext.setTextSize(16);
            RelativeLayout.LayoutParams params_performancetext = new RelativeLayout.LayoutParams(screenWidth * 180 / 375, screenWidth * 53 / 375);
            params_performancetext.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.ll_choicecard);
            params_performancetext.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.ll_choicecard);
            ll_performancetext.setLayoutParams(params_performancetext);
            ll_choicecard.addView(ll_evaluation);
            ll_choicecard.addView(ll_performancetext);
            ll_taskinfo.setVisibility(View.GONE);
            ll_taskprocess.setVisibility(View.VISIBLE);
        }
    }

}
