/*
 * Draws one week as seven equal-width cells and turns touches into either a day selection or a
 * change of week. Two calendars are the shared state: selectedDay, passed through
 * DayColumnsView.dayStart, and firstVisibleDay, taken from DayColumnsView.mondayOf. onDraw finds
 * the selected cell by comparing millis, so selectedDay has to line up exactly with a date stepped
 * from firstVisibleDay. A tap replaces selectedDay and calls the DateSelectedChangeListener. A
 * swipe moves both calendars by seven days, and showWeek then calls the ScrollListener. Both
 * callbacks get clones, so a listener cannot change the view's own calendars.
 */
package com.galdaro.commonres.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A row of the seven days of one week (Monday to Sunday), each with its day of the week and its
 * date; the selected day (today at first) is drawn in a filled circle. A tap on a day selects it
 * (DateSelectedChangeListener); a sideways swipe over a fifth of the width shows the week before
 * or after, the selection moving with it (ScrollListener).
 */
public class WeekHeaderView extends View {

    public interface DateSelectedChangeListener {
        void onDateSelectedChange(Calendar oldSelectedDay, Calendar newSelectedDay);
    }

    public interface ScrollListener {
        void onFirstVisibleDayChanged(Calendar oldFirstVisibleDay, Calendar newFirstVisibleDay);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SimpleDateFormat dayOfWeekFormat = new SimpleDateFormat("EEE", Locale.getDefault());
    /**
     * Gap above the day-of-week text and the inset used when placing the date number, in pixels
     * (6dp).
     */
    private final float padding;
    /**
     * A tap counts only if the finger moved no more than this many pixels on either axis.
     */
    private final int touchSlop;

    private Calendar selectedDay = DayColumnsView.dayStart(Calendar.getInstance());
    /**
     * Starts on the week that holds today, so the first draw shows the current week.
     */
    private Calendar firstVisibleDay = DayColumnsView.mondayOf(selectedDay);
    private DateSelectedChangeListener dateSelectedChangeListener;
    private ScrollListener scrollListener;
    private float downX;
    private float downY;

    public WeekHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        padding = 6 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextSize(13 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(Color.parseColor("#4A90E2"));
    }

    public void setDateSelectedChangeListener(DateSelectedChangeListener dateSelectedChangeListener) {
        this.dateSelectedChangeListener = dateSelectedChangeListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public Calendar getSelectedDay() {
        return (Calendar) selectedDay.clone();
    }

    /** Selects the day without telling the DateSelectedChangeListener, showing its week. */
    public void setSelectedDay(Calendar day) {
        // invalidate is needed here because showWeek returns early when the day is in the week
        // already shown, and then nothing else would redraw the new selection.
        selectedDay = DayColumnsView.dayStart(day);
        invalidate();
        showWeek(DayColumnsView.mondayOf(day));
    }

    private void showWeek(Calendar monday) {
        // Same Monday means no redraw and no ScrollListener call, so listeners only hear about
        // real week changes.
        if (monday.getTimeInMillis() == firstVisibleDay.getTimeInMillis()) {
            return;
        }
        // The outgoing Monday is kept so the listener gets a copy of both the old and the new
        // first day.
        Calendar old = firstVisibleDay;
        firstVisibleDay = monday;
        invalidate();
        if (scrollListener != null) {
            scrollListener.onFirstVisibleDayChanged((Calendar) old.clone(), (Calendar) monday.clone());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float textSize = textPaint.getTextSize();
        // Example with density 2 and height 120: padding 12 and textSize 26 give numberY (120 + 12
        // + 26) / 2 = 79, below the day-name baseline at 12 + 26 = 38.
        float numberY = (getHeight() + padding + textSize) / 2;
        for (int i = 0; i < 7; i++) {
            // A clone is stepped forward so firstVisibleDay itself is not moved by the loop.
            Calendar day = (Calendar) firstVisibleDay.clone();
            day.add(Calendar.DAY_OF_MONTH, i);
            float x = cellWidth * i + cellWidth / 2;
            boolean selected = day.getTimeInMillis() == selectedDay.getTimeInMillis();
            // Reset on every cell, because a selected cell leaves the paint white for the cells
            // after it.
            textPaint.setColor(Color.DKGRAY);
            canvas.drawText(dayOfWeekFormat.format(day.getTime()), x, padding + textSize, textPaint);
            if (selected) {
                // The circle centre is raised a third of the text size above the baseline so it
                // sits around the digits; its radius equals the text size.
                canvas.drawCircle(x, numberY - textSize / 3, textSize, selectedPaint);
                textPaint.setColor(Color.WHITE);
            }
            canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), x, numberY, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Only the down position is stored; the decision is made on release from the total
        // movement.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = x;
            downY = y;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = x - downX;
            // A swipe must travel more than a fifth of the width and more horizontally than
            // vertically. Example: width 1080 needs more than 216px, so dx = -300 with dy = 40
            // moves to the following week.
            if (Math.abs(dx) > getWidth() / 5f && Math.abs(dx) > Math.abs(y - downY)) {
                // a swipe to the left shows the following week
                int days = dx < 0 ? 7 : -7;
                // selectedDay is shifted in place by the same seven days without calling the
                // DateSelectedChangeListener; only the ScrollListener hears of it through
                // showWeek.
                selectedDay.add(Calendar.DAY_OF_MONTH, days);
                Calendar monday = (Calendar) firstVisibleDay.clone();
                monday.add(Calendar.DAY_OF_MONTH, days);
                showWeek(monday);
            } else if (Math.abs(dx) <= touchSlop && Math.abs(y - downY) <= touchSlop) {
                Calendar day = (Calendar) firstVisibleDay.clone();
                // Cell index is x divided by a seventh of the width, clamped to 0..6 for releases
                // just outside the view. Example: width 1080 and x = 500 give 500 / 154.3 = 3, the
                // fourth day.
                day.add(Calendar.DAY_OF_MONTH, Math.max(0, Math.min(6, (int) (x / (getWidth() / 7f)))));
                // Tapping the day already selected changes nothing and calls no listener.
                if (day.getTimeInMillis() != selectedDay.getTimeInMillis()) {
                    Calendar old = selectedDay;
                    selectedDay = day;
                    invalidate();
                    if (dateSelectedChangeListener != null) {
                        dateSelectedChangeListener.onDateSelectedChange((Calendar) old.clone(), (Calendar) day.clone());
                    }
                }
            }
        }
        // Every event is consumed, including the down, so the view keeps receiving the matching up
        // event.
        return true;
    }
}
