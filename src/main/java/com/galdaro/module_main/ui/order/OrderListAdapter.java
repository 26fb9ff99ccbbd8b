/*
 * Fills one order row from an OrderInfo: order number, theme name, user name and baby name.
 * convert receives the row's ViewHelper and the OrderInfo at that position.
 */
package com.galdaro.module_main.ui.order;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.galdaro.commondata.model.OrderInfo;
import com.galdaro.commonres.adapter.BaseRecyclerAdapter;
import com.galdaro.commonres.adapter.ViewHelper;
import com.galdaro.module_main.R;

/**
 * <p>描述：订单列表</p>
 */
public class OrderListAdapter extends BaseRecyclerAdapter<OrderInfo> {

    public OrderListAdapter(RecyclerView recyclerView, int layoutResId) {
        super(recyclerView, layoutResId);
    }

    @Override
    public void convert(ViewHelper viewHelper, int position, OrderInfo bean) {
        // The "" + prefix turns a null order number or theme name into the text "null".
        viewHelper.setText(R.id.tv_orderNo, "" + bean.getOrderNo());//订单编号
        viewHelper.setText(R.id.tv_themeName, "" + bean.getThemeName());//套系名称
        // A null or empty user name leaves tv_userName empty (the row may be a recycled one).
        if (!TextUtils.isEmpty(bean.getUserName())) {
            viewHelper.setText(R.id.tv_userName, "" + bean.getUserName());//门店用户名称
        } else {
            viewHelper.setText(R.id.tv_userName, "");
        }
        // The label is always shown, so a null name appears as the label followed by null.
        viewHelper.setText(R.id.name, "宝宝名称：" + bean.getName());//宝宝名称

    }
}
