package com.galdaro.account.ui.mine.presenter;

import com.galdaro.commondata.model.UserHeaderInfo;
import com.galdaro.commonsdk.mvp.view.BaseView;
import com.galdaro.network.exception.ApiException;

/**
 * Contract between the profile presenter and its view.
 */
public class MineinfoContract {
    public interface MineinfoView extends BaseView {
        void showError(ApiException e);

        /**
         * Receives an upload's UserHeaderModel and also a save's StaffinfoModel (StaffInfo is a
         * UserHeaderInfo).
         */
        void showUserHeader(ApiException<? extends UserHeaderInfo> userHeaderModel);

        void showMessage(String errorMsg);
    }
}
