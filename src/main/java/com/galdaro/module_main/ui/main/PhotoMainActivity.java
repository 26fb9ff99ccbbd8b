/*
 * Hosts the four bottom tabs of the main screen and swaps their fragments inside one container.
 * initData builds the home tab first, then initializes user info and speech, and starts an update
 * check whose positive result shows the new-version prompt. Tab clicks create each fragment once,
 * select only its tab, and pass it through FragmentSwitcher so hidden fragments keep their state;
 * currentFragment tracks the visible one. Push events from EventBus trigger the notification sound
 * and spoken text.
 */
package com.galdaro.module_main.ui.main;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galdaro.commondata.store.UserInfoStore;
import com.galdaro.commondata.common.event.MessageEvent;
import com.galdaro.commondata.model.WSDataInfo;
import com.galdaro.commonsdk.app.activity.BaseActivity;
import com.galdaro.commonsdk.app.activity.fragment.BaseFragment;
import com.galdaro.commonsdk.utils.Logger;
import com.galdaro.commonsdk.utils.speech.TtsManager;
import com.galdaro.module_main.R;
import com.galdaro.module_main.di.module.ActivityContextModule;
import com.galdaro.module_main.common.updateapk.manager.DelegatingUpdateHandler;
import com.galdaro.module_main.common.updateapk.manager.UpdateCheckListener;
import com.galdaro.module_main.common.updateapk.manager.UpdateManager;
import com.galdaro.module_main.di.MainComponentImpl;
import com.galdaro.module_main.ui.helper.FragmentSwitcher;
import com.galdaro.module_main.ui.main.team.TeamFragment;
import com.galdaro.module_main.ui.main.mainhome.MainHomeFragment;
import com.galdaro.module_main.ui.main.mainmine.MainMineFragment;
import com.galdaro.module_main.ui.main.mainwork.WorkFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registered under this ARouter path so other modules can open it by route.
 */
@Route(path = "/photoMain/activity/main")
public class PhotoMainActivity extends BaseActivity {

    @BindView(R.id.main_ll_tab_home)
    LinearLayout main_ll_tab_home;
    @BindView(R.id.main_ll_tab_work)
    LinearLayout main_ll_tab_work;
    @BindView(R.id.main_ll_tab_team)
    LinearLayout main_ll_tab_team;
    @BindView(R.id.main_ll_tab_mine)
    LinearLayout main_ll_tab_mine;

    //定义fragment
    private MainHomeFragment homeFragment;
    private WorkFragment workFragment;
    private TeamFragment teamFragment;
    private MainMineFragment mineFragment;

    /**
     * The fragment now shown in the container; initHomeTab sets it before any tab click can use
     * it.
     */
    private Fragment currentFragment;


    @OnClick({R.id.main_ll_tab_home,R.id.main_ll_tab_work,R.id.main_ll_tab_team,R.id.main_ll_tab_mine})
    public void onClick(View view){

        BaseFragment baseFragment = null;

        if(view.getId() == R.id.main_ll_tab_home){

            // Created on first use and kept, so returning to a tab shows the same instance.
            if(homeFragment == null){
                homeFragment = MainHomeFragment.newInstance();
            }
            baseFragment = homeFragment;
            selectTab(main_ll_tab_home);
        }else if(view.getId() == R.id.main_ll_tab_work){

            if(workFragment == null){
                workFragment = WorkFragment.newInstance();
            }
            baseFragment = workFragment;
            selectTab(main_ll_tab_work);
        }else if(view.getId() == R.id.main_ll_tab_team){

            if(teamFragment == null){
                teamFragment = TeamFragment.newInstance();
            }
            baseFragment = teamFragment;
            selectTab(main_ll_tab_team);
        }else if(view.getId() == R.id.main_ll_tab_mine){

            if (mineFragment == null) {
                mineFragment = MainMineFragment.newInstance();
            }
            baseFragment = mineFragment;
            selectTab(main_ll_tab_mine);
        }else{
            // Any other view leaves the fragment and the tab selection unchanged.
            return;
        }

        // switchFragment returns the new fragment, or the current one if the same tab was clicked
        // again.
        currentFragment = FragmentSwitcher.switchFragment(currentFragment,baseFragment,PhotoMainActivity.this,R.id.main_ll_main_tab_container);
    }

    /**
     * Adds the home fragment directly instead of through FragmentSwitcher, because there is no
     * current fragment yet to hide.
     */
    private void initHomeTab() {

        selectTab(main_ll_tab_home);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        homeFragment = MainHomeFragment.newInstance();
        transaction.add(R.id.main_ll_main_tab_container,homeFragment);
        currentFragment = homeFragment;
        // Commits even after state has been saved, so this transaction can be lost on restore
        // instead of throwing.
        transaction.commitAllowingStateLoss();
    }


    @Override
    protected int getLayoutId() {
       return R.layout.xman_photo_main;
    }


    /**
     * Clears all four tabs, then selects one, so exactly one tab is highlighted.
     */
    public void selectTab(LinearLayout selectview){

        main_ll_tab_home.setSelected(false);
        main_ll_tab_work.setSelected(false);
        main_ll_tab_team.setSelected(false);
        main_ll_tab_mine.setSelected(false);
        selectview.setSelected(true);
    }

    @Override
    protected void initData() {

        MainComponentImpl.builder()
                .activityContextModule(new ActivityContextModule(this))
                .build()
                .inject(this);

        //当前activity禁止滑动返回
        setGestureEnabled(false);

        // Must run before any tab click, so currentFragment is non-null when FragmentSwitcher
        // hides it.
        initHomeTab();

        //初始化用户信息
        UserInfoStore.getInstance().init();

        //初始化TTS功能
        TtsManager.getInstance(PhotoMainActivity.this).init();

        //检测版本更新
        final DelegatingUpdateHandler updateHandler = new DelegatingUpdateHandler(new UpdateManager(this).setAutoDownload(false));
        // The wrapped UpdateManager has auto download off, so a confirmed update downloads
        // in-process behind a progress dialog and installs when done.
        updateHandler.checkVersion(new UpdateCheckListener() {
            @Override
            public void onCheckResult(boolean hasUpdate) {
                if (hasUpdate) {
                    // Shows the new-version prompt; if the check fails, this is never reached.
                    updateHandler.onNewVersionFound();
                }
            }
        });


    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        Logger.logError("-------onMessageEvent："+event.getTag());
        // Only tag 6 is handled; every other tag is ignored.
        switch (event.getTag()) {
            case 6: //有新的推送消息
                WSDataInfo.DataBean res = (WSDataInfo.DataBean) event.getData();

                // Heartbeat pushes are silent; any other type rings and speaks the first message
                // of the first group. This assumes the items list and its first group are
                // non-empty.
                if(!"kPushTypeHeartBeat".equals(res.getItems().get(0).get(0).getType())) {
                    //手机提示音
                    Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), notification);
                    //没有默认提示音的设备上为 null
                    if (ringtone != null) {
                        ringtone.play();
                    }

                    //语音播放推送信息
                    TtsManager.getInstance(this).speak(res.getItems().get(0).get(0).getMessage(), false);
                }

                break;

            default:
                break;
        }
    }
}
