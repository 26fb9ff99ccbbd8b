/*
 * Renders each ProcessInfo as one row of a step timeline in a RecyclerView. convert first sets the
 * connector lines from the row's position. It then styles the icon, the status label and the
 * colors from the process status, and refills the personnel list with one TextView per name. Last,
 * it writes the step name with its duration and its formatted start time.
 */
package com.galdaro.module_main.ui.work.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdaro.commondata.model.ProcessInfo;
import com.galdaro.commonres.adapter.BaseRecyclerAdapter;
import com.galdaro.commonres.adapter.ViewHelper;
import com.galdaro.commonsdk.utils.DateUtils;
import com.galdaro.commonsdk.utils.Logger;
import com.galdaro.module_main.R;

public class ProcessAdapter extends BaseRecyclerAdapter<ProcessInfo> {

    public ProcessAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    public void convert(ViewHelper helper, int position, ProcessInfo processInfo) {

        View upline = helper.findView(R.id.upline);
        ImageView ivIcon = helper.getImageView(R.id.iv_icon);
        View downline = helper.findView(R.id.downline);
        ImageView ivcurrent = helper.getImageView(R.id.task_current);
        LinearLayout process_personnel_layout = helper.findView(R.id.ll_task_process_personnel);//加载展示多个人员
        TextView name = helper.findView(R.id.tv_name);
        TextView status = helper.findView(R.id.tv_status);


        // The first row hides its upper connector, and the last row makes its lower one INVISIBLE,
        // which keeps its space. A single row gets both: position 0 of 1 has no line above and an
        // invisible one below.
        if (position == 0) {
            upline.setVisibility(View.GONE);
        } else {
            upline.setVisibility(View.VISIBLE);

        }
        if (position == (getItemCount() - 1)) {
            downline.setVisibility(View.INVISIBLE);
        } else {
            downline.setVisibility(View.VISIBLE);

        }
        //0 未开始  1进行中  2已完成
        if (processInfo.getProcessStatus() == 2) {
            // A finished step uses the same icon and text colors as a step that has not started,
            // but it also hides the personnel list.
            helper.setText(R.id.tv_status, "已完成");
            ivcurrent.setVisibility(View.GONE);

            ivIcon.setImageResource(R.drawable.icon_progress_grye);

            process_personnel_layout.setVisibility(View.GONE);
            name.setTextColor(Color.parseColor("#A0A9B6"));//字体颜色
            status.setTextColor(Color.parseColor("#A0A9B6"));//状态颜色

        } else if (processInfo.getProcessStatus() == 1) {
            // A step in progress shows the current marker, the circle icon and the accent color. A
            // status outside 0 to 2 matches no branch, so a recycled row keeps the icon, colors
            // and visibility from what it showed before.
            ivcurrent.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_status, "进行中....");
            ivIcon.setImageResource(R.drawable.icon_progress_circle);
            process_personnel_layout.setVisibility(View.VISIBLE);
            name.setTextColor(Color.parseColor("#FF7667"));//字体颜色
            status.setTextColor(Color.parseColor("#FF7667"));//状态颜色

        } else if (processInfo.getProcessStatus() == 0) {

            ivcurrent.setVisibility(View.GONE);
            ivIcon.setImageResource(R.drawable.icon_progress_grye);
            helper.setText(R.id.tv_status, "未开始");
            process_personnel_layout.setVisibility(View.VISIBLE);
            name.setTextColor(Color.parseColor("#A0A9B6"));//字体颜色
            status.setTextColor(Color.parseColor("#A0A9B6"));//状态颜色

        }
        // Old children are removed first, also for a step with no one, since the row may be a
        // recycled one. Each name gets 20 px vertical padding.
        process_personnel_layout.removeAllViews();
        // A null or empty list leaves the personnel area with no children.
        if (processInfo.getList() != null && processInfo.getList().size() > 0) {
            for (int i = 0; i < processInfo.getList().size(); i++) {
                TextView view = new TextView(helper.getContext());
                view.setPadding(0, 20, 0, 20);
                view.setText(processInfo.getList().get(i));
                process_personnel_layout.addView(view);

            }
        }
        // A step named Check with timeLength 15 reads "Check (时长： 15分钟）".
        helper.setText(R.id.tv_name, processInfo.getProcessName() + " (时长： " + processInfo.getTimeLength() + "分钟）");
        Logger.logError("任务时间点：" + processInfo.getStartTime());


        // A start time of 0 leaves the time label blank. Any other value is formatted as date and
        // time, with two spaces between them.
        helper.setText(R.id.task_time, TextUtils.isEmpty("" + processInfo.getStartTime()) || processInfo.getStartTime() == 0 ? "" : DateUtils.format(processInfo.getStartTime(), "yyyy-MM-dd  HH:mm:ss"));



        if (processInfo.getList() != null && processInfo.getList().size() > 0) {
            for (int i = 0; i < processInfo.getList().size(); i++) {

                TextView view = new TextView(helper.getContext());
                view.setTextColor(Color.parseColor("#A0A9B6"));
                view.setTextSize(12);
                view.setText(processInfo.getList().get(i));

            }
        }
    }
}
