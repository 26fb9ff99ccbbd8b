package com.galdaro.commonres.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.galdaro.commonres.R;

/**
 * The empty state of a list: a centred line saying there is nothing to show.
 */
public class ShowNoDataView extends TextView {

    public ShowNoDataView(Context context) {
        this(context, null);
    }

    public ShowNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(R.string.show_no_data);
    }
}
