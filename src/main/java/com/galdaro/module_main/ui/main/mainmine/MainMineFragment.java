/*
 * Shows the signed-in staff member's profile tab. When the view is created, it builds the
 * dependency component, injects and attaches the presenter, and requests staff info for the cached
 * passport id, and onResume requests it again. Each response fills the name, avatar, type badge
 * and shop name, and is kept so it can be passed to the profile-info screen. The two click targets
 * either clear the cached user and open phone login, or open profile info with the last response.
 */
package com.galdaro.module_main.ui.main.mainmine;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galdaro.commondata.UserCache;
import com.galdaro.commondata.model.StaffinfoModel;
import com.galdaro.commonsdk.app.activity.fragment.BaseFragment;
import com.galdaro.commonsdk.utils.RouterUtils;
import com.galdaro.commonsdk.utils.image.ImageLoader;
import com.galdaro.module_main.R;
import com.galdaro.module_main.R2;
import com.galdaro.module_main.di.MainComponentImpl;
import com.galdaro.module_main.di.module.ActivityContextModule;
import com.galdaro.module_main.ui.main.mainmine.presenter.MinePresenter;
import com.galdaro.module_main.ui.main.mainmine.presenter.MinePresenterContract;

import javax.inject.Inject;

public class MainMineFragment extends BaseFragment implements MinePresenterContract.MineView {

    @Inject
    MinePresenter minePresenter;
    @BindView(R2.id.user_avatar)
    RoundedImageView user_avatar;
    @BindView(R2.id.user_name)
    TextView user_name;
    @BindView(R2.id.user_info)
    TextView user_info;
    @BindView(R2.id.viptime)
    TextView viptime;
    /**
     * Set by showStaffInfo. It stays null until the first response arrives, and in that case the
     * profile-info route carries null.
     */
    StaffinfoModel staffInfo;
    public static MainMineFragment newInstance() {
        return new MainMineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xman_main_fg_mine_tab;
    }

    @Override
    protected void initView(View view) {

        // Injection has to run before attachView, because minePresenter is null until inject
        // assigns it.
        MainComponentImpl
                .builder()
                .activityContextModule(new ActivityContextModule((AppCompatActivity) getActivity()))
                .build()
                .inject(this);
        minePresenter.attachView(this);
        // The cached user info must be non-null here, since getPassportId is called on it
        // directly.
        minePresenter.loadStaffInfo(UserCache.getInstance(getActivity()).getUserInfo().getPassportId());
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showStaffInfo(StaffinfoModel staffInfo) {
        user_name.setText(staffInfo.getResult().getNickName());
        // The response is kept for the personal-info click, which passes it on.
        this.staffInfo = staffInfo;
        ImageLoader.loadImage(staffInfo.getResult().getHeadUrl(), user_avatar);
        // Each of types 1, 2, 3 and 5 has its own badge drawable. Any other value, for example 4,
        // leaves whatever background the view already had.
        switch (staffInfo.getResult().getEmpType()) {
            case 1:
                user_info.setBackgroundResource(R.drawable.icon_usertype1);
                break;
            case 3:
                user_info.setBackgroundResource(R.drawable.icon_usertype3);
                break;
            case 2:
                user_info.setBackgroundResource(R.drawable.icon_usertype2);
                break;
            case 5:
                user_info.setBackgroundResource(R.drawable.icon_usertype5);
                break;
            default:
                break;
        }
        // The shop name is written into the viptime view.
        viptime.setText(staffInfo.getResult().getShopName());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, so the profile shows fresh server data after
        // returning from another screen.
        minePresenter.loadStaffInfo(UserCache.getInstance(getActivity()).getUserInfo().getPassportId());
    }

    @OnClick({R2.id.ll_set, R2.id.ll_personinfo})
    public void onViewClick(View view) {
        // For any id other than the two handled rows, postcard stays null and nothing navigates.
        Postcard postcard = null;

        if (view.getId() == R.id.ll_set) {
            // The cache is cleared before routing, so the login screen starts with no stored user.
            UserCache.getInstance(getActivity()).clearUserInfo();
            postcard = RouterUtils.buildPostcard("/photoAccount/activity/loginphone");
        } else if (view.getId() == R.id.ll_personinfo) {
            // The last staff response is passed along as a Serializable extra under the key
            // "userModel".
            postcard = RouterUtils.buildPostcard("/photoAccount/activity/mineinfo").withSerializable("userModel", staffInfo);
        }
        if (postcard!=null){
            postcard.navigation(getActivity());
        }

    }
}
