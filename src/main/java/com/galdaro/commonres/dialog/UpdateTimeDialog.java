/*
 * A dialog for changing a booked time. The text shows the current time, and a spinner lists the
 * current time first, then the choices passed in. Each spinner selection rewrites selectedTime:
 * empty when the current time is picked, otherwise the chosen string. Confirm passes the parsed
 * milliseconds to the listener only when selectedTime is not empty, then closes. The spinner
 * exists only after onCreate, so setTimeOptions works only from there on.
 */
package com.galdaro.commonres.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.galdaro.commonres.R;
import com.galdaro.commonsdk.utils.DateUtils;
import com.galdaro.commonsdk.utils.DensityUtils;
import com.galdaro.commonsdk.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 修改预约时间弹出层
 */

public class UpdateTimeDialog extends Dialog {

    Context context;
    TextView infoText;
    Button confirmButton;
    Button cancelButton;
    Spinner spinner;
    OnTimeSelectedListener listener;
    String selectedTime;
    List<String> timeList = new ArrayList<>();

    public UpdateTimeDialog(Context context, List<String> timeList,String selectedTime) {
        super(context);
        this.context = context;
        // The list is kept by reference, and setTimeOptions inserts into it, so the caller's list
        // gains the current time.
        this.timeList = timeList;
        this.selectedTime = selectedTime;
    }

    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    public void setTimeOptions(List<String> timeList) {
        // Current time 09:00 with choices [10:00, 11:00] gives [09:00, 10:00, 11:00], and every
        // choice shifts up by one.
        timeList.add(0, selectedTime);
        final String[] items = new String[timeList.size()];
        // The array is a copy, so later changes to the list do not reach the spinner.
        timeList.toArray(items);
        for (int i = 0; i < items.length; i++) {
            Logger.logError("------testSpinner1: " + items[i]);
        }

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.item_select, items);

        // spinner must already be found, which onCreate does before calling this.
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 选中当前预约时间视为未修改 (items[0] is the current time; selectedTime changes
                // with each choice, so it cannot serve for the comparison)
                if (items[0].equals(items[position])) {
                    // The comparison is by value, so a later entry equal to the current time also
                    // counts as no change.
                    UpdateTimeDialog.this.selectedTime = "";
                } else {
                    UpdateTimeDialog.this.selectedTime = items[position];
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        adapter.setDropDownViewResource(R.layout.item_drop);//修改下拉列表样式
        // A 40 dp offset, converted to pixels for this screen.
        spinner.setDropDownVerticalOffset(DensityUtils.dp2px(40, context));//修改下拉框偏移
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mg_res_dialog_updatetime);

        setCanceledOnTouchOutside(false);// 点击外边框不关闭
        setCancelable(true);   // 可用返回键关闭
        infoText = this.findViewById(R.id.tv_info);
        spinner = this.findViewById(R.id.mSpinner);
        // Shows the constructor's value, since setTimeOptions has not run yet.
        infoText.setText("当前预约时间：" + selectedTime + "  \n");
        confirmButton = this.findViewById(R.id.Button_Confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Empty means no change was picked, so the listener is not called.
                if (!TextUtils.isEmpty(selectedTime)) {
                    // The listener must be set when a new time is chosen, or this throws
                    // NullPointerException.
                    UpdateTimeDialog.this.listener.onTimeSelected(DateUtils.parseMillis(selectedTime));
                }
                dismiss();
            }
        });

        cancelButton = this.findViewById(R.id.Button_Cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        // Runs last, so the spinner found above is ready and the current time is already shown.
        setTimeOptions(timeList);
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(long millis);
    }
}
