/*
 * Declares the two callbacks MinePresenter uses to deliver a loaded staff profile or an error
 * message.
 */
package com.galdaro.module_main.ui.main.mainmine.presenter;

import com.galdaro.commondata.model.StaffinfoModel;
import com.galdaro.commonsdk.mvp.view.BaseView;

public class MinePresenterContract {
    public interface MineView extends BaseView {
        void showStaffInfo(StaffinfoModel staffInfoModel);

        void showError(String error);
    }
}
