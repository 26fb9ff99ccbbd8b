/*
 * Binds each board entry into a recycled row. The copywriter text and the total number are written
 * as strings, and the number's colour depends on the row's position, so the first three rows stand
 * out from the rest.
 */
package com.galdaro.module_main.ui.main.mainhome;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galdaro.commondata.model.BoardInfo;
import com.galdaro.commonres.adapter.BaseRecyclerAdapter;
import com.galdaro.commonres.adapter.ViewHelper;
import com.galdaro.module_main.R;

public class ShopBoardAdapter extends BaseRecyclerAdapter<BoardInfo.DataBean> {
    /**
     * Passes the list view and the row layout id unchanged to the base adapter, which creates the
     * rows and calls convert for each bound position.
     */
    public ShopBoardAdapter(RecyclerView recyclerView, @LayoutRes int layoutResId) {
        super(recyclerView, layoutResId);
    }


    @Override
    public void convert(ViewHelper helper, int itemPosition, BoardInfo.DataBean data) {
        // Concatenating with an empty string turns any value into text, and a null copywriter
        // shows as the word "null" rather than throwing.
        helper.setText(R.id.totalCopywriter, data.getTotalCopywriter() + "");
        // The number view is looked up once and kept, because both its text and its colour are set
        // below.
        TextView totalNum = helper.getTextView(R.id.totalNum);
        totalNum.setText(data.getTotalNum() + "");
        // Only the first three items get a highlight colour
        switch (itemPosition) {
            // Positions 3 and above get the layout's plain colour back, as a recycled view may
            // hold a highlight.
            case 0:
                totalNum.setTextColor(helper.getContext().getResources().getColor(R.color.mg_res_color_FF5456));
                break;
            case 1:
                totalNum.setTextColor(helper.getContext().getResources().getColor(R.color.mg_res_color_66BB6A));
                break;
            case 2:
                totalNum.setTextColor(helper.getContext().getResources().getColor(R.color.mg_res_color_29B6F6));
                break;
            default:
                // The default colour is a literal parsed on every bind rather than read from
                // resources like the three highlight colours.
                totalNum.setTextColor(Color.parseColor("#333333"));
                break;
        }
    }
}
