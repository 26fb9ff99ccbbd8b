/*
 * A dialog showing an update title and message with two buttons. Confirm reports choice 0 and
 * cancel choice 1, and both then close it. Outside touches are ignored, and the back key closes it
 * with no callback.
 */
package com.galdaro.commonres.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galdaro.commonres.R;

public class UpdateAppDialog extends Dialog {

    Context context;
    TextView titleText;
    TextView infoText;
    Button confirmButton;
    Button cancelButton;
    UpdateChoiceListener listener;
    String title;
    String info;

    public UpdateAppDialog(Context context,String title,String info) {
        super(context);
        this.context = context;
        this.title = title;
        this.info = info;
    }

    public void setListener(UpdateChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mg_res_dialog_update_app);

        // An outside touch does not close it, so a choice is made by button or by the back key.
        setCanceledOnTouchOutside(false);// 点击外边框不关闭
        setCancelable(true);   // 可用返回键关闭

        titleText =  this.findViewById(R.id.title);
        // Title and info come from the constructor and are set once, in onCreate.
        titleText.setText(title);
        infoText =  this.findViewById(R.id.tv_info);
        infoText.setText(info);
        confirmButton = this.findViewById(R.id.Button_Confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The listener must be set before a button is pressed, or this throws
                // NullPointerException.
                UpdateAppDialog.this.listener.onChoice(0);
                dismiss();
            }
        });

        cancelButton = this.findViewById(R.id.Button_Cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancel reports 1, so the listener is called for both buttons.
                UpdateAppDialog.this.listener.onChoice(1);
                dismiss();
            }
        });
    }

    public interface UpdateChoiceListener {
        public void onChoice(int num);
    }
}
