/*
 * Shows the team tab by inflating its layout through BaseFragment; initView is empty, so no data
 * or listeners are set up here.
 */
package com.galdaro.module_main.ui.main.team;

import android.view.View;

import com.galdaro.commonsdk.app.activity.fragment.BaseFragment;
import com.galdaro.module_main.R;

public class TeamFragment extends BaseFragment {


    public static TeamFragment newInstance() {
        return new TeamFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.xman_main_fg_team_tab;
    }

    @Override
    protected void initView(View view) {

    }


}
