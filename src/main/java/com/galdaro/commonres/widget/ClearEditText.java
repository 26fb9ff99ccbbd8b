/*
 * Keeps the end compound drawable in step with focus and text, and treats a release over that
 * drawable's area as a request to clear the field. updateClearButton runs after each focus change
 * and each text change, and leaves the start, top and bottom drawables as they were. onTouchEvent
 * checks whatever sits in the end slot at that moment rather than any flag of its own.
 */
package com.galdaro.commonres.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galdaro.commonres.R;

/**
 * An EditText with a clear button at its end, shown while it has focus and text; a tap on the
 * button empties the field.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.mg_res_clear_edit);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set once here to
        // its intrinsic size; unset bounds would give it no size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        updateClearButton();
    }

    private void updateClearButton() {
        Drawable[] drawables = getCompoundDrawables();
        // The button shows only when the field has focus and at least one character.
        boolean visible = hasFocus() && length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // also called from the super constructor, before the button exists
        if (clearDrawable != null) {
            updateClearButton();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is everything right of the total right padding, which includes the
        // drawable's width. The check applies only while the end drawable is showing, and only on
        // release.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // Setting empty text fires onTextChanged, which hides the button again. The event is
            // consumed, so the EditText does not also treat it as a tap.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
