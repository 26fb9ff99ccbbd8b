/*
 * Draws a digit-only EditText as a row of equal boxes, one per allowed character, and reports the
 * code when the last box is filled. The constructor reads the styled attributes once and fixes the
 * count, spacing, box drawable or outline colours and stroke width. A LengthFilter keeps the text
 * from growing past the count. onDraw lays the boxes out from the current width and paints each
 * entered character centred in its box. onTextChanged fires the listener whenever the text length
 * equals the count.
 */
package com.github.zalrivio;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * The code-entry view: a row of vcTextCount boxes that the typed digits fill from the left (the box
 * to fill next is outlined in vcNextWrapperColor). The listener is told the code once all boxes are
 * filled.
 */
public class VerifyCodeView extends AppCompatEditText {

    public interface OnAllFilledListener {
        void onAllFilled(String code);
    }

    private final int textCount;
    private final float dividerWidth;
    private final Drawable wrapper;
    private final int wrapperColor;
    private final int nextWrapperColor;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnAllFilledListener onAllFilledListener;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The TypedArray must be recycled once read, which happens after the last attribute below.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.VerifyCodeViewAttrs.VerifyCodeView);
        textCount = a.getInt(ResourceIds.VerifyCodeViewAttrs.VerifyCodeView_vcTextCount, 6);
        // Gaps between boxes default to 10 dp; at density 2 that is 20 px.
        dividerWidth = a.getDimension(ResourceIds.VerifyCodeViewAttrs.VerifyCodeView_vcDividerWidth, 10 * density);
        setTextColor(a.getColor(ResourceIds.VerifyCodeViewAttrs.VerifyCodeView_vcTextColor, Color.BLACK));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(ResourceIds.VerifyCodeViewAttrs.VerifyCodeView_vcTextSize, getTextSize()));
        String font = a.getString(ResourceIds.VerifyCodeViewAttrs.VerifyCodeView_vcTextFont);
        if (font != null) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), font));
        }
        wrapper = a.getDrawable(ResourceIds.VerifyCodeViewAttrs.VerifyCodeView_vcWrapper);
        wrapperColor = a.getColor(ResourceIds.VerifyCodeViewAttrs.VerifyCodeView_vcWrapperColor, Color.GRAY);
        // With no next colour set, the next box is outlined in the normal colour, so no box stands
        // out.
        nextWrapperColor = a.getColor(ResourceIds.VerifyCodeViewAttrs.VerifyCodeView_vcNextWrapperColor, wrapperColor);
        boxPaint.setStyle(Paint.Style.STROKE);
        // The outline stroke defaults to 1 dp.
        boxPaint.setStrokeWidth(a.getDimension(ResourceIds.VerifyCodeViewAttrs.VerifyCodeView_vcWrapperStrokeWidth, density));
        a.recycle();
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(textCount)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setOnAllFilledListener(OnAllFilledListener listener) {
        this.onAllFilledListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Fires on every change that leaves the text at full length, so a setText with a full code
        // reports it at once. Shorter or cleared text reports nothing.
        if (onAllFilledListener != null && text.length() == textCount) {
            onAllFilledListener.onAllFilled(text.toString());
        }
    }

    /** Draws the boxes and a digit centred in each filled one, instead of the plain text line. */
    @Override
    protected void onDraw(Canvas canvas) {
        // Box width is the view width minus the gaps, split evenly. For example, 6 boxes with 10
        // px gaps in a 600 px view give (600 - 50) / 6 ≈ 91.7 px each.
        float box = (getWidth() - dividerWidth * (textCount - 1)) / textCount;
        // Insetting by half the stroke keeps the outline inside the box instead of clipped at the
        // view edges.
        float inset = boxPaint.getStrokeWidth() / 2;
        Paint textPaint = new Paint(getPaint());
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so (height - descent - ascent) / 2 gives the baseline that puts the
        // glyphs' middle at half the view height.
        float baseline = (getHeight() - textPaint.descent() - textPaint.ascent()) / 2;
        CharSequence text = getText();
        for (int i = 0; i < textCount; i++) {
            float left = i * (box + dividerWidth);
            if (wrapper != null) {
                wrapper.setBounds((int) left, 0, (int) (left + box), getHeight());
                wrapper.draw(canvas);
            } else {
                // The box at index text.length() is the next to fill. When all boxes are filled no
                // index matches, and none is highlighted.
                boxPaint.setColor(i == text.length() ? nextWrapperColor : wrapperColor);
                canvas.drawRect(left + inset, inset, left + box - inset, getHeight() - inset, boxPaint);
            }
            if (i < text.length()) {
                canvas.drawText(text, i, i + 1, left + box / 2, baseline, textPaint);
            }
        }
    }
}
