/*
 * Declares the two view callbacks the workbench presenter drives: one receives this week's work
 * schedule, the other an error message.
 */
package com.galdaro.module_main.ui.main.mainwork.presenter;

import com.galdaro.commondata.model.WeekViewEventListModel;
import com.galdaro.commonsdk.mvp.view.BaseView;

public class WorkbenchContract {
    public interface WorkbenchView extends BaseView {

        void showWeekWorkInfo(WeekViewEventListModel model);

        void showError(String errorMsg);
    }
}
