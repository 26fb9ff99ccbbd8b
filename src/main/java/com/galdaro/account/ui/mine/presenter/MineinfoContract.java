package com.galdaro.account.ui.mine.presenter;

import com.galdaro.commondata.model.UserHeaderModel;
import com.galdaro.commonsdk.mvp.view.BaseView;
import com.galdaro.network.exception.ApiException;

/**
 * Contract between the profile presenter and its view.
 */
public class MineinfoContract {
    public interface MineinfoView extends BaseView {
        void showError(ApiException e);

        /**
         * Also receives StaffinfoModel, which therefore must remain a UserHeaderModel subtype.
         */
        void showUserHeader(UserHeaderModel userHeaderModel);

        void showMessage(String errorMsg);
    }
}
