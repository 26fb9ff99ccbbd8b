/*
 * A popup with two actions, cancel order and change time, inflated from a layout whose two
 * clickable areas are found by id. It is 35% of the screen width, wraps its content in height, and
 * closes on outside touches. A click on either action closes the popup and then tells the
 * listener. On dismiss the hosting Activity's window alpha is set back to 1, so the context must
 * be an Activity.
 */
package com.galdaro.commonres.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.galdaro.commonres.R;

public class CancelOrderPopup extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View cancelOrderView;
    private View changeTimeView;
    public interface ActionListener{
        void onCancelOrder();
        void onChangeTime();
    }
    ActionListener listener;
    public CancelOrderPopup(Context context) {
        super(context);

        this.context = context;

        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.confirm_dialog,null);

        cancelOrderView = view.findViewById(R.id.ll_cancel_order);
        changeTimeView = view.findViewById(R.id.ll_change_time);

        cancelOrderView.setOnClickListener(this);
        changeTimeView.setOnClickListener(this);

        setContentView(view);

        applyLayout();
    }

    private void applyLayout() {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // For example, a 1080 px wide screen gives int(378.0) = 378 px.
        setWidth((int) (width * 0.35));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Focusable, outside-touchable and with a background set, the popup closes when touched
        // outside.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // A context that is not an Activity makes this cast throw ClassCastException.
                setWindowAlpha((Activity) context, 1f);
            }
        });
    }

    public void setWindowAlpha(final Activity context, final float alpha) {
        final WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = alpha;
        // FLAG_DIM_BEHIND is added together with the new alpha.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(params);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(R.id.ll_cancel_order==id){
            // The popup closes before the callback. The listener must be set, or this throws
            // NullPointerException.
            dismiss();
            listener.onCancelOrder();
        }else if(R.id.ll_change_time==id){
            dismiss();
            listener.onChangeTime();
        }
    }
}
