/*
 * Stand-in for the like button of com.jaren.lib.view (not served): a checkable heart that is
 * drawn filled when checked and as an outline when not. toggle() flips the state at once (the
 * library animates it); setCheckedWithoutAnimator sets it.
 */
package com.jaren.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

public class LikeView extends View implements Checkable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean checked;

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF5456"));
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setCheckedWithoutAnimator(boolean checked) {
        setChecked(checked);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        heart.reset();
        heart.moveTo(w / 2, h * 0.9f);
        heart.cubicTo(-w * 0.2f, h * 0.35f, w * 0.25f, -h * 0.1f, w / 2, h * 0.3f);
        heart.cubicTo(w * 0.75f, -h * 0.1f, w * 1.2f, h * 0.35f, w / 2, h * 0.9f);
        heart.close();
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawPath(heart, paint);
    }
}
