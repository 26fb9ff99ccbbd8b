/*
 * Runs the home tab. It injects a HomePresenter, attaches itself as the presenter's view, starts
 * the loads for clock-in state, store board, ranking and staff info, and then draws each reply in
 * the matching show* callback. The clock button's label and clockState are kept in step. A tap
 * sends the current state to the presenter, and showUpdateStatus flips both only after the server
 * accepts. The scan icon opens a QR scanner. Its text goes to the presenter for login
 * confirmation, and on success the order list opens with that text. Two tab cards swap size and
 * style to show which ranking list was requested.
 */
package com.galdaro.module_main.ui.main.mainhome;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galdaro.commondata.UserCache;
import com.galdaro.commondata.model.BoardInfo;
import com.galdaro.commondata.model.EmpClockModel;
import com.galdaro.commondata.model.PerformanInfo;
import com.galdaro.commondata.model.PerformanModel;
import com.galdaro.commondata.model.StaffinfoModel;
import com.galdaro.commondata.model.TaskStartModel;
import com.galdaro.commonres.dialog.ClockInDialog;
import com.galdaro.commonres.widget.RatingBar;
import com.galdaro.commonsdk.app.activity.fragment.BaseFragment;
import com.galdaro.commonsdk.utils.Logger;
import com.galdaro.commonsdk.utils.RouterUtils;
import com.galdaro.commonsdk.utils.ToastUtils;
import com.galdaro.commonsdk.utils.WindowUtils;
import com.galdaro.commonsdk.utils.image.ImageLoader;
import com.galdaro.module_main.R;
import com.galdaro.module_main.di.MainComponentImpl;
import com.galdaro.module_main.di.module.ActivityContextModule;
import com.galdaro.module_main.ui.main.mainhome.presenter.HomeContract;
import com.galdaro.module_main.ui.main.mainhome.presenter.HomePresenter;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public class MainHomeFragment extends BaseFragment implements HomeContract.HomeView {
    @BindView(R.id.common_left_text)
    TextView common_left_text;
    @BindView(R.id.common_back)
    ImageView common_back;
    @BindView(R.id.common_title)
    TextView common_title;
    @BindView(R.id.common_more)
    ImageView common_more;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipe_layout;
    @BindView(R.id.monthname)
    TextView monthname;
    /**
     * Shows the board's completion percentage as "已完成N%"; showBoardInfo also drives the star bar,
     * seekbarno and seekbar from the same number.
     */
    @BindView(R.id.performance) //已完成<>%
            TextView performance;
    @BindView(R.id.tv_driver_start)
    RatingBar tv_driver_start;
    @BindView(R.id.seekbarno) //<>%
            TextView seekbarno;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.monthworkinfo)
    TextView monthworkinfo;
    @BindView(R.id.userType) //<类型>  <昵称>
            TextView userType;
    @BindView(R.id.user_avatar)
    RoundedImageView user_avatar;
    @BindView(R.id.rv_randinglist)
    RecyclerView rv_randinglist;
    @BindView(R.id.rv_workcountlist)
    RecyclerView rv_workcountlist;
    @BindView(R.id.performancetext)
    TextView performancetext;
    @BindView(R.id.evaluation)
    TextView evaluation;
    /**
     * ll_evaluation and ll_performancetext are the two tab cards; switchTab detaches and re-adds
     * both inside ll_choicecard on every switch.
     */
    @BindView(R.id.ll_performancetext)
    RelativeLayout ll_performancetext;
    @BindView(R.id.ll_evaluation)
    RelativeLayout ll_evaluation;
    @BindView(R.id.ll_choicecard)
    RelativeLayout ll_choicecard;
    /**
     * Filled by MainComponentImpl at the start of initView; every presenter call in this class
     * depends on that injection having run.
     */
    @Inject
    HomePresenter presenter;

    ShopBoardAdapter workCountAdapter;
    PerformanceRankAdapter rankAdapter;
    /**
     * Shown by showIsClock when the user is not clocked in; confirming it sends the clock-in
     * request.
     */
    ClockInDialog clockDialog;
    /**
     * Last scanned QR text, saved in onActivityResult so showLoginConfirm can forward it once the
     * presenter's reply arrives.
     */
    String scanCode;

    public static MainHomeFragment newInstance() {
        return new MainHomeFragment();
    }

    /**
     * 0 means not at work, with the label "上班" shown; 1 means at work, with "休息" shown. It starts
     * at 0 until showIsClock, showEmpClock or showUpdateStatus sets it.
     */
    int clockState = 0;
    /**
     * Created in initView with the pattern yyyy-MM-dd; onViewClick and the clock query use it for
     * today's date, so they rely on initView having run.
     */
    SimpleDateFormat dateFormat;
    /**
     * Pixel width read in initView; switchTab scales card sizes from a 375-unit-wide design
     * against it.
     */
    int screenWidth;

    @Override
    protected int getLayoutId() {
        return R.layout.xman_main_fg_home_tab;
    }


    @Override
    protected void initView(View view) {
        // Must come first: the listeners and loads below all call presenter.
        MainComponentImpl.builder().
                activityContextModule(new ActivityContextModule((AppCompatActivity) getActivity())).
                build().inject(this);


        common_left_text.setText("上班");
        common_left_text.setVisibility(View.VISIBLE);
        common_back.setVisibility(View.GONE);
        // Fixed title shown until showBoardInfo replaces it with the board's name.
        common_title.setText("北京万达店");
        common_more.setImageResource(R.drawable.mg_res_icon_scan);
        common_more.setVisibility(View.VISIBLE);

        //下拉刷新
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads only board and staff info, with the same fixed "1" argument as
                // the first load. setRefreshing(false) runs as soon as the calls are issued, so
                // the spinner does not wait for the replies.
                presenter.loadBoardInfo(UserCache.getInstance(getActivity()).getUserInfo().getPassportId(), "1");
                presenter.loadStaffInfo(UserCache.getInstance(getActivity()).getUserInfo().getPassportId());
                swipe_layout.setRefreshing(false);
            }
        });

        // Attached before the first loads below so the presenter has a view to deliver results to.
        presenter.attachView(this);
        //打卡弹出层
        clockDialog = new ClockInDialog(getActivity(), R.style.mg_res_base_dialog);
        clockDialog.setListener(new ClockInDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // showEmpClock then sets clockState to 1, and the staff info is reloaded
                // alongside.
                presenter.loadEmpClock(UserCache.getInstance(getActivity()).getUserInfo().getPassportId());
                presenter.loadStaffInfo(UserCache.getInstance(getActivity()).getUserInfo().getPassportId());
            }
        });

        //配置当前月
        Calendar today = Calendar.getInstance();
        int month = today.get(Calendar.MONTH) + 1;
        //当前日期
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Calendar.MONTH is zero-based, hence the +1 above; in March this reads "(3月1日-3月31日)",
        // in April "(4月1日-4月30日)".
        monthname.setText("(" + month + "月" + "1日-" + month + "月" + today.getActualMaximum(Calendar.DAY_OF_MONTH) + "日)");
        //绩效排名
        rankAdapter = new PerformanceRankAdapter(rv_randinglist, R.layout.item_fg_home_randinglist);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rv_randinglist.setLayoutManager(manager);
        rv_randinglist.setAdapter(rankAdapter);

        //门店看板
        workCountAdapter = new ShopBoardAdapter(rv_workcountlist, R.layout.item_fg_home_workcount);
        // Store board laid out as a three-column grid.
        rv_workcountlist.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv_workcountlist.setAdapter(workCountAdapter);

        rankAdapter.setListener(new PerformanceRankAdapter.OnSupportClickListener() {
            @Override
            public void onSupportClick(PerformanInfo info) {
                Logger.logError("-----点超赞" + info.getSupportNum());
                // By this point the adapter has already checked the heart and raised the shown
                // count; this only sends the current user's passportId and the row's empId.
                presenter.supportEmp(UserCache.getInstance(getActivity()).getUserInfo().getPassportId(), info.getEmpId());
            }
        });

        //获取上班状态
        presenter.loadIsClock(UserCache.getInstance(getActivity()).getUserInfo().getPassportId(), dateFormat.format(new Date()));

        //加载门店信息
        presenter.loadBoardInfo(UserCache.getInstance(getActivity()).getUserInfo().getPassportId(), "1");

        //加载绩效
        presenter.loadPerformance(UserCache.getInstance(getActivity()).getUserInfo().getPassportId(), "1", "1");

        //加载员工信息
        presenter.loadStaffInfo(UserCache.getInstance(getActivity()).getUserInfo().getPassportId());

        // Each tab click reloads the ranking with its own type and then restyles the cards to mark
        // itself as selected.
        evaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadPerformance(UserCache.getInstance(getActivity()).getUserInfo().getPassportId(), "1", "1");
                switchTab(true);
            }
        });

        performancetext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadPerformance(UserCache.getInstance(getActivity()).getUserInfo().getPassportId(), "1", "2");
                switchTab(false);
            }
        });

        //屏幕宽度
        DisplayMetrics displayMetrics = WindowUtils.getDisplayMetrics(getActivity());
        // Read before the switchTab call below, which would otherwise size both cards from 0.
        screenWidth = displayMetrics.widthPixels;

        // Starts with the evaluation tab selected, matching the ranking type requested above.
        switchTab(true);
    }


    @Override
    public void showBoardInfo(BoardInfo model) {
        // A null reply leaves the board, title and progress views as they were.
        if (model == null) {
            return;
        }
        workCountAdapter.setItems(model.getData());
        common_title.setText(model.getName());

        performance.setText("已完成" + model.getPerformance() + "%");
        // Maps a 0–100 percentage onto 0–5 stars: 60 gives 60 / 100 * 5 = 3.0 stars.
        tv_driver_start.setStar(model.getPerformance() / 100.0F * 5.0F);
        seekbarno.setText(model.getPerformance() + "%");
        seekbar.setProgress(model.getPerformance());
        // The seekbar only shows progress, so it is disabled to stop the user from dragging it.
        seekbar.setEnabled(false);
        monthworkinfo.setText(model.getCompleted());
    }

    /**
     * Marks the user as at work no matter what the reply contains; the next tap on the label then
     * sends status 1.
     */
    @Override
    public void showEmpClock(EmpClockModel model) {
        //打卡成功
        clockState = 1;
        common_left_text.setText("休息");
    }

    @Override
    public void showPerformance(PerformanModel model) {
        // The whole ranking list is replaced by the new result.
        rankAdapter.setItems(model.getResult());
    }

    @Override
    public void showStaffInfo(StaffinfoModel model) {
        // Both checks are needed because every field below is read through getResult().
        if (model == null || model.getResult() == null) {
            return;
        }

        //化妆1,引逗2,摄影3,店长5
        //<类型>  <昵称>
        switch (model.getResult().getEmpType()) {
            case 1:
                userType.setText("化妆  " + model.getResult().getNickName());
                break;
            case 2:
                userType.setText("引逗  " + model.getResult().getNickName());
                break;
            case 3:
                userType.setText("摄影  " + model.getResult().getNickName());
                break;
            case 5:
                userType.setText("店长  " + model.getResult().getNickName());
                break;
            // Any other type, 4 included, leaves userType showing its previous text.
            default:
                break;
        }
        // A null or empty URL keeps whatever image the avatar already shows.
        if (!TextUtils.isEmpty(model.getResult().getHeadUrl())) {
            ImageLoader.loadImage((model.getResult().getHeadUrl()), user_avatar);
        }
    }

    @Override
    public void showLoginConfirm(TaskStartModel model) {
        // Opens the order list only when errorCode is 0, passing the saved scan text as the
        // "content" extra; any other reply does nothing.
        if (model != null && model.getErrorCode() == 0) {
            RouterUtils.buildPostcard("/photoMain/activity/orderlist")
                    .withString("content", scanCode)
                    .navigation(getActivity());
        }
    }

    @Override
    public void showIsClock(Boolean isClockedIn) {
        // Not clocked in: the dialog pops up and the state resets to 0. Clocked in: the state is
        // set to 1 and the label reads "休息".
        if (!isClockedIn) {
            //弹出打卡
            clockDialog.show();
            clockState = 0;
            common_left_text.setText("上班");
        } else {
            clockState = 1;
            common_left_text.setText("休息");
        }
    }

    @Override
    public void showError(String msg) {
        // Empty or null messages are dropped with no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(getActivity(), msg);
        }
    }

    /**
     * Both views are wired to this method by the view binding, which also debounces rapid taps.
     */
    @OnClick({R.id.common_more, R.id.common_left_text})
    public void onViewClick(View v) {
        if (v.getId() == R.id.common_more) {
            //弹出扫描页面
            openScanner();
        } else if (v.getId() == R.id.common_left_text) {
            // The status sent is the current clockState (1 or 0). The local state changes only
            // later, in showUpdateStatus, after the server answers with errorCode 0.
            if (clockState == 1) {
                presenter.updateEmpStatus(UserCache.getInstance(getActivity()).getUserInfo().getPassportId(),
                        dateFormat.format(new Date()), 1);

            } else {
                presenter.updateEmpStatus(UserCache.getInstance(getActivity()).getUserInfo().getPassportId(),
                        dateFormat.format(new Date()), 0);
            }
        }
    }

    @Override
    public void showUpdateStatus(TaskStartModel model) {
        // A null or failed reply leaves clockState and the label unchanged, so they keep matching
        // the last accepted state.
        if (model == null || model.getErrorCode() != 0) {
            return;
        }

        if(model!=null && model.getResult()!=null && !TextUtils.isEmpty(model.getResult().getMsg())){
            ToastUtils.show(getActivity(),model.getResult().getMsg());
        }

        // Flips the state and its label: at work becomes 0 with "上班", and not at work becomes 1
        // with "休息".
        if (clockState == 1) {
            clockState = 0;
            common_left_text.setText("上班");
        } else {
            clockState = 1;
            common_left_text.setText("休息");
        }
    }

    /**
     * Restyles the two tab cards. The selected one gets bold 16sp text and 180×53 design units,
     * the other normal 14sp text and 195×40 units, each scaled by screenWidth / 375 with integer
     * division. On a 1080-pixel-wide screen the selected card is 1080*180/375 = 518 by 1080*53/375
     * = 152 pixels, and the other is 561 by 115. The selected card is always added last.
     */
    public void switchTab(Boolean isEvaluation) {
        if (isEvaluation) {
            // Both cards are children of ll_choicecard, and addView throws IllegalStateException
            // for a view that still has a parent, so they are detached before being re-added.
            ll_choicecard.removeAllViews();

            evaluation.setTextSize(16);
            evaluation.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            evaluation.setGravity(Gravity.CENTER);
            ll_evaluation.setBackgroundResource(R.drawable.l_ww);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth * 180 / 375, screenWidth * 53 / 375);
            // For ALIGN_PARENT_* rules, RelativeLayout only checks that the second argument is
            // non-zero, so the id here acts as "true".
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.ll_choicecard);
            ll_evaluation.setLayoutParams(params);


            performancetext.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            performancetext.setGravity(Gravity.CENTER);
            performancetext.setTextSize(14);

            ll_performancetext.setBackgroundResource(R.drawable.r_r);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(screenWidth * 195 / 375, screenWidth * 40 / 375);
            params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.ll_choicecard);
            params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.ll_choicecard);
            ll_performancetext.setLayoutParams(params1);


            ll_choicecard.addView(ll_performancetext);
            ll_choicecard.addView(ll_evaluation);
        } else {
            ll_choicecard.removeAllViews();


            evaluation.setTextSize(14);
            evaluation.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            evaluation.setGravity(Gravity.CENTER);
            ll_evaluation.setBackgroundResource(R.drawable.l_r);
            //长宽
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth * 195 / 375, screenWidth * 40 / 375);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.ll_choicecard);
            ll_evaluation.setLayoutParams(params);

            performancetext.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            performancetext.setGravity(Gravity.CENTER);
            ll_performancetext.setBackgroundResource(R.drawable.r_w);
            performancetext.setTextSize(16);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(screenWidth * 180 / 375, screenWidth * 53 / 375);
            params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.ll_choicecard);
            params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.ll_choicecard);
            ll_performancetext.setLayoutParams(params1);


            ll_choicecard.addView(ll_evaluation);
            ll_choicecard.addView(ll_performancetext);
        }

    }

    /**
     * Opens the scanner with request code 1, which onActivityResult checks. The config turns on
     * beep and vibration, turns off barcode decoding, shows the album picker, uses white frame and
     * scan-line colors, and scans full-screen.
     */
    public void openScanner() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        //扫描页配置
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        config.setDecodeBarCode(false);
        config.setShowAlbum(true);
        config.setReactColor(R.color.mg_res_common_white);
        config.setFrameLineColor(R.color.mg_res_common_white);
        config.setScanLineColor(R.color.mg_res_common_white);
        config.setFullScreenScan(true);

        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {

                // The scanned text arrives under "codedContent" and is kept in scanCode for
                // showLoginConfirm.
                String content = data.getStringExtra("codedContent");
                scanCode= content;
                Logger.logError(" 扫描结果   "+content);

                // Confirmation uses the user's token rather than the passportId that the other
                // requests send.
                presenter.confirmLoginQr(scanCode, UserCache.getInstance(getActivity()).getUserInfo().getToken());
            }
        }
    }
}
