package com.galdaro.module_main.ui.splash.presenter;

import com.galdaro.commonsdk.mvp.view.BaseView;

public class SplashContract {
    /**
     * The splash view contract. leaveSplash is the one call the presenter makes to leave the
     * splash.
     */
    public interface SplashView extends BaseView {
        void leaveSplash();
    }
}
