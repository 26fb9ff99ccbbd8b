/*
 * Declares the view side of the task detail screen. The presenter calls one show method per
 * finished request, and showError when any request fails. An implementation must therefore handle
 * each result arriving alone and in any order.
 */
package com.galdaro.module_main.ui.work.presenter;

import com.galdaro.commondata.model.FreeTimeModel;
import com.galdaro.commondata.model.OrderModel;
import com.galdaro.commondata.model.OrderTaskInfoModel;
import com.galdaro.commondata.model.ProcessInfoModel;
import com.galdaro.commondata.model.TaskStartModel;
import com.galdaro.commondata.model.UpdateTimeModel;
import com.galdaro.commonsdk.mvp.view.BaseView;

/**
 * Only a holder for the view interface; it has no members of its own.
 */
public class WorkInfoContract {
    /**
     * Callbacks for the task detail: one per request, and showError for the failure of any of
     * them.
     */
    public interface WorkInfoView extends BaseView {
        void showOrder(OrderModel model);

        void showOrderTaskInfo(OrderTaskInfoModel model);

        void showProcessInfo(ProcessInfoModel model);

        void showTaskStart(TaskStartModel model);

        void showFreeTime(FreeTimeModel model);

        void showUpdateTime(UpdateTimeModel model);

        void showError(String msg);
    }
}
