/*
 * Measures a row of five square stars and draws each one as an empty star with a clipped, filled
 * copy on top. setStar clamps the value and asks for a redraw. onDraw works out each star's fill
 * fraction from that value, and starPath builds the outline afresh for each position.
 */
package com.galdaro.commonres.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars in a row, filled up to the value given to setStar (0 to 5, halves and parts drawn
 * as a part of a star).
 */
public class RatingBar extends View {

    private static final int COUNT = 5;
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float star;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        empty.setColor(Color.parseColor("#DDDDDD"));
        filled.setColor(Color.parseColor("#FFB300"));
    }

    public void setStar(float star) {
        // The value is kept within 0 to 5: setStar(7) stores 5 and setStar(-1) stores 0.
        this.star = Math.max(0, Math.min(COUNT, star));
        invalidate();
    }

    public float getStar() {
        return star;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is 16dp per star; resolveSize still honours an exact or at-most size
        // from the parent.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each star's side is the smaller of a fifth of the inner width and the inner height, so
        // the stars stay square and fit either limit.
        float size = Math.min((getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COUNT,
                getHeight() - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < COUNT; i++) {
            float left = getPaddingLeft() + i * size;
            Path path = starPath(left + size / 2, getPaddingTop() + size / 2, size / 2);
            canvas.drawPath(path, empty);
            // Fill fraction for star i. Example: star = 3.5 gives 1 for i = 0..2, 0.5 for i = 3
            // and 0 for i = 4.
            float part = Math.max(0, Math.min(1, star - i));
            if (part > 0) {
                canvas.save();
                // The clip limits only the width, from the star's left edge to the filled
                // fraction. save and restore stop the clip from reaching the next star.
                canvas.clipRect(left, 0, left + size * part, getHeight());
                canvas.drawPath(path, filled);
                canvas.restore();
            }
        }
    }

    private static Path starPath(float cx, float cy, float radius) {
        Path path = new Path();
        // Ten points alternate between the outer radius and 0.45 of it, stepping 36 degrees at a
        // time. The start at -90 degrees puts the first point at the top.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : radius * 0.45f;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
