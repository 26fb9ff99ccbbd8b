package com.galdaro.module_main.ui.order.presenter;

import com.galdaro.commondata.model.OrderListModel;
import com.galdaro.commondata.model.TaskStartModel;
import com.galdaro.commonsdk.mvp.view.BaseView;

public class OrderListContract {
    /**
     * Callbacks for the order list. showLoginConfirm receives the QR confirmation result, and
     * showError receives failures from either request.
     */
    public interface OrderListView extends BaseView {
        void showOrderList(OrderListModel orderListModel);

        void showLoginConfirm(TaskStartModel model);

        void showError(String errorMsg);
    }
}
