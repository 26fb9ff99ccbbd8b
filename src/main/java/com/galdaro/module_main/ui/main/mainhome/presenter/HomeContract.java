/*
 * Declares the callbacks the home screen's view implements for HomePresenter. Any failed request
 * ends in showError, and a successful request ends in its own show method, such as showBoardInfo
 * for the board request.
 */
package com.galdaro.module_main.ui.main.mainhome.presenter;

import com.galdaro.commondata.model.BoardInfo;
import com.galdaro.commondata.model.EmpClockModel;
import com.galdaro.commondata.model.PerformanModel;
import com.galdaro.commondata.model.StaffinfoModel;
import com.galdaro.commondata.model.TaskStartModel;
import com.galdaro.commonsdk.mvp.view.BaseView;

public class HomeContract {
    public interface HomeView extends BaseView {

        void showEmpClock(EmpClockModel empClockModel);
        void showError(String message);
        /**
         * Receives only the unwrapped clock flag, not the whole response model.
         */
        void showIsClock(Boolean isClock);
        void showPerformance(PerformanModel performanModel);
        void showStaffInfo(StaffinfoModel staffinfoModel);
        void showBoardInfo(BoardInfo boardInfo);
        /**
         * Both the status update and the login confirm deliver the same TaskStartModel type.
         */
        void showUpdateStatus(TaskStartModel empUpdateStatusInfo);
        void showLoginConfirm(TaskStartModel taskStartModel);

    }
}
