/*
 * Fills each ranking row from a PerformanInfo with a rank badge, name, store, score, like count
 * and avatar. Row 0 is labelled as the current user, rows 1 to 3 get medal images, and later rows
 * show their position number. A like button reports the first tap on an unliked row through
 * OnSupportClickListener, which the fragment sets in initView.
 */
package com.galdaro.module_main.ui.main.mainhome;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jaren.lib.view.LikeView;
import com.galdaro.commondata.model.PerformanInfo;
import com.galdaro.commonres.adapter.BaseRecyclerAdapter;
import com.galdaro.commonres.adapter.ViewHelper;
import com.galdaro.commonsdk.utils.image.ImageLoader;
import com.galdaro.module_main.R;

public class PerformanceRankAdapter extends BaseRecyclerAdapter<PerformanInfo> {

    public interface OnSupportClickListener{
        void onSupportClick(PerformanInfo info);
    }
    /**
     * Called from the like button's click handler; it must be set before a user can tap like.
     */
    OnSupportClickListener listener;

    public PerformanceRankAdapter(RecyclerView rv, int layoutId) {
        super(rv, layoutId);
    }

    @Override
    public void convert(ViewHelper helper, final int position, final PerformanInfo item) {
        TextView tv_randinglist_no= helper.findView(R.id.tv_randinglist_no);
        ImageView user_avatar=helper.getImageView(R.id.user_avatar);
        TextView employeename=helper.findView(R.id.employeename);
        TextView shopename=helper.findView(R.id.shopename);
        TextView score=helper.findView(R.id.score);
        final TextView likeno=helper.findView(R.id.likeno);
        final LikeView support=helper.findView(R.id.support);


        //排名
        switch (position){
            case 0:
                tv_randinglist_no.setText("我");
                // Every branch sets both text and background so a recycled row carries no leftover
                // medal or number.
                tv_randinglist_no.setBackground(null);
                break;
            case 1:
                tv_randinglist_no.setText("");
                tv_randinglist_no.setBackgroundResource(R.drawable.icon_first);
                break;
            case 2:
                tv_randinglist_no.setText("");
                tv_randinglist_no.setBackgroundResource(R.drawable.icon_second);
                break;
            case 3:
                tv_randinglist_no.setText("");
                tv_randinglist_no.setBackgroundResource(R.drawable.icon_hird);
                break;
             default:
                 // Shows the raw position, so the row at position 4 reads "4", the fourth place
                 // after the user's own row 0.
                 tv_randinglist_no.setText(""+position);
                 tv_randinglist_no.setBackground(null);
                 break;
        }
        employeename.setText(item.getEmpName());
        shopename.setText(item.getShopName());
        score.setText(item.getPerScore()+"");
        likeno.setText(item.getSupportNum()+"");

        if(!TextUtils.isEmpty(item.getHeadUrl())){
            ImageLoader.loadImage(item.getHeadUrl(),user_avatar);
        }else {
            // No picture: clear the one (or the load) a recycled row still holds.
            Glide.with(user_avatar.getContext()).clear(user_avatar);
        }


        //是否已经点赞，不带动画
        support.setCheckedWithoutAnimator(item.isSupportStatus());
        // Set again on each bind so the handler captures this row's item, heart and count view.
        support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //true 就是已经赞过了
                if (!support.isChecked()){
                    // Taps on a heart that is already checked do nothing.
                    support.toggle();
                    listener.onSupportClick(item);

                    // Only the shown text goes up by one; a count of 12 shows 13. The item's
                    // supportNum and supportStatus are not changed here.
                    likeno.setText(""+(item.getSupportNum()+1));
                }
            }
        });

    }

    public void setListener(OnSupportClickListener listener) {
        this.listener = listener;
    }
}
