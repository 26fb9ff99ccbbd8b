/*
 * A dialog at the bottom of the screen with three choices: take photo, pick picture and cancel.
 * show builds a new dialog each time from the layout and styles, full screen width, with a window
 * animation. Any of the three buttons closes the dialog and then reports a code to the listener: 0
 * for take photo, 1 for pick picture, 2 for cancel. No listener means no report.
 */
package com.galdaro.commonres.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdaro.commonres.R;

public class PhotoPickerDialog implements View.OnClickListener{
    /**
     * 拍摄照片
     */
    private TextView takePhotoButton;
    /**
     * 选择照片
     */
    private TextView pickPictureButton;
    /**
     * 取消按钮
     */
    private TextView cancelButton;
    private Dialog dialog;
    private View contentView;
    private RelativeLayout rootLayout;
    private PhotoPickListener listener;

    private int getScreenWidth(Context context)
    {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }


    public void show(Activity activity){
        // The field is replaced on every show, so onClick closes the dialog from the latest call.
        dialog = new Dialog(activity, R.style.mg_res_base_dialog);
        contentView = LayoutInflater.from(activity).inflate(R.layout.mg_res_dialog_photopicker_pop,null);
        rootLayout = contentView.findViewById(R.id.ll_up);

        takePhotoButton = contentView.findViewById(R.id.picture_selector_take_photo_btn);
        pickPictureButton = contentView.findViewById(R.id.picture_selector_pick_picture_btn);
        cancelButton = contentView.findViewById(R.id.picture_selector_cancel_btn);

        takePhotoButton.setOnClickListener(this);
        pickPictureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        //将布局设置给Dialog
        dialog.setContentView(contentView);
        // Closing by outside touch or the back key sends no code, not even 2.
        dialog.setCanceledOnTouchOutside(true);// 外边框可点击
        dialog.setCancelable(true);   // 可用返回键关闭

        Window dialogWindow = dialog.getWindow();
        //获得dialog的window窗口
        if (dialogWindow != null) {
            //设置dialog在屏幕底部
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            // Full width: a 1080 px wide screen gives a 1080 px wide window.
            lp.width = getScreenWidth(activity);
            dialogWindow.setWindowAnimations(R.style.mg_res_popwindow_anim_style);
        }
        dialog.show();


    }

    public void setListener(PhotoPickListener listener) {
        this.listener = listener;
    }

    public interface PhotoPickListener{
        void onPhotoPicked(View v,int type);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Closes before the listener check, so the dialog shuts even when no listener is set.
        dialog.dismiss();
        if(R.id.picture_selector_take_photo_btn==id){
            if(listener==null){
                return;
            }
            // Code 0 is take photo; 1 and 2 below are pick picture and cancel.
            listener.onPhotoPicked(v,0);
        }else if(R.id.picture_selector_pick_picture_btn==id){
            if(listener==null){
                return;
            }
            listener.onPhotoPicked(v,1);
        }else if(R.id.picture_selector_cancel_btn==id){
            if(listener==null){
                return;
            }
            listener.onPhotoPicked(v,2);
        }
    }
}
