/*
 * A dialog that asks to confirm clocking in and shows the current date, time and weekday above the
 * question. Confirm calls the listener and then closes; cancel, the back key or an outside touch
 * close it with no callback. Views are found in onCreate, so they exist only after the dialog is
 * first shown.
 */
package com.galdaro.commonres.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galdaro.commonres.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ClockInDialog extends Dialog {

    Context context;
    TextView infoText;
    Button confirmButton;
    Button cancelButton;
    ConfirmListener listener;

    public ClockInDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mg_res_dialog_gowork);

        setCanceledOnTouchOutside(true);// 外边框可点击

        setCancelable(true);   // 可用返回键关闭

        // EEEE gives the full weekday name, and names follow the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss EEEE");
        infoText = this.findViewById(R.id.tv_info);
        // The time is taken when the dialog is created, not when confirm is pressed.
        infoText.setText(sdf.format(new Date()) + "  \n 确认现在打卡上班吗？");
        confirmButton = this.findViewById(R.id.Button_Confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // setListener must be called before confirm is pressed, or this throws
                // NullPointerException.
                ClockInDialog.this.listener.onConfirm();
                dismiss();
            }
        });

        cancelButton = this.findViewById(R.id.Button_Cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface ConfirmListener{
        void onConfirm();
    }

}
