package com.galdaro.commonres.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What WeekView and WeekDayView share: one column per visible day under a header row with each
 * day's day of the week and date, the hours of the day down the left side, and each day's events
 * drawn as boxes in their colour from their start to their end (events at the same time side by
 * side). The events are asked for month by month and kept until notifyDatasetChanged. Dragging up
 * or down scrolls the hours, a sideways swipe over a fifth of the width moves by the number of
 * visible days, and a tap on an event reports it.
 */
abstract class DayColumnsView extends View {

    private static final int DEFAULT_EVENT_COLOR = Color.parseColor("#4A90E2");
    private static final long HOUR = 3600_000L;

    private final float hourHeight;
    private final float padding;
    private final int touchSlop;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint headerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint eventTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint eventPaint = new Paint();
    private final Paint linePaint = new Paint();
    private final Paint headerPaint = new Paint();

    private int numberOfVisibleDays = 1;
    private int columnGap;
    private DateTimeInterpreter interpreter;
    private Calendar firstVisibleDay = dayStart(Calendar.getInstance());
    private float hourScroll;
    /** year * 12 + month (0-based) → that month's events, as the listener gave them */
    private final Map<Integer, List<WeekViewEvent>> eventsByMonth = new HashMap<>();

    private float downX;
    private float downY;
    private float lastY;
    private boolean moved;

    /** One event and the box it is drawn in, in view coordinates. */
    private static class Placed {
        final WeekViewEvent event;
        final RectF rect;

        Placed(WeekViewEvent event, RectF rect) {
            this.event = event;
            this.rect = rect;
        }
    }

    DayColumnsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        hourHeight = 50 * density;
        padding = 4 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        headerTextPaint.setColor(Color.DKGRAY);
        headerTextPaint.setTextAlign(Paint.Align.CENTER);
        headerTextPaint.setTextSize(12 * density);
        eventTextPaint.setColor(Color.WHITE);
        eventTextPaint.setTextSize(14 * density);
        linePaint.setColor(Color.parseColor("#E0E0E0"));
        headerPaint.setColor(Color.parseColor("#F5F5F5"));
        // the working day starts at the top
        hourScroll = 8 * hourHeight;
    }

    /** Called for each month (1-based) a visible day falls in, once until notifyDatasetChanged. */
    abstract List<WeekViewEvent> eventsInMonth(int year, int month);

    abstract void eventClicked(WeekViewEvent event, RectF eventRect);

    /** Called after the first visible day has moved (by a swipe or goToDate). */
    void firstVisibleDayChanged(Calendar oldFirstVisibleDay, Calendar newFirstVisibleDay) {
    }

    /** Seven days start on the Monday of this week, other counts on today. */
    public void setNumberOfVisibleDays(int numberOfVisibleDays) {
        this.numberOfVisibleDays = numberOfVisibleDays;
        Calendar today = Calendar.getInstance();
        firstVisibleDay = numberOfVisibleDays == 7 ? mondayOf(today) : dayStart(today);
        invalidate();
    }

    public void setColumnGap(int columnGap) {
        this.columnGap = columnGap;
        invalidate();
    }

    public void setTextSize(int textSize) {
        textPaint.setTextSize(textSize);
        headerTextPaint.setTextSize(textSize);
        invalidate();
    }

    public void setEventTextSize(int eventTextSize) {
        eventTextPaint.setTextSize(eventTextSize);
        invalidate();
    }

    public void setDateTimeInterpreter(DateTimeInterpreter interpreter) {
        this.interpreter = interpreter;
        invalidate();
    }

    /** Forgets the events asked for so far: they are asked for again on the next draw. */
    public void notifyDatasetChanged() {
        eventsByMonth.clear();
        invalidate();
    }

    /** Makes the date's day the first visible one. */
    public void goToDate(Calendar date) {
        moveTo(dayStart(date));
    }

    private void moveTo(Calendar day) {
        if (day.getTimeInMillis() == firstVisibleDay.getTimeInMillis()) {
            return;
        }
        Calendar old = firstVisibleDay;
        firstVisibleDay = day;
        invalidate();
        firstVisibleDayChanged((Calendar) old.clone(), (Calendar) day.clone());
    }

    static Calendar dayStart(Calendar date) {
        Calendar day = (Calendar) date.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    static Calendar mondayOf(Calendar date) {
        Calendar day = dayStart(date);
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return day;
    }

    private float headerHeight() {
        return headerTextPaint.getTextSize() * 2 + padding * 3;
    }

    private float timeColumnWidth() {
        return textPaint.measureText("00:00") + padding * 2;
    }

    private float dayWidth() {
        return (getWidth() - timeColumnWidth()) / numberOfVisibleDays;
    }

    private Calendar visibleDay(int index) {
        Calendar day = (Calendar) firstVisibleDay.clone();
        day.add(Calendar.DAY_OF_MONTH, index);
        return day;
    }

    /** The events of the months the visible days fall in, each once. */
    private Set<WeekViewEvent> visibleEvents() {
        Set<WeekViewEvent> events = new LinkedHashSet<>();
        for (int i = 0; i < numberOfVisibleDays; i++) {
            Calendar day = visibleDay(i);
            int key = day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH);
            List<WeekViewEvent> ofMonth = eventsByMonth.get(key);
            if (ofMonth == null) {
                ofMonth = eventsInMonth(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1);
                if (ofMonth == null) {
                    ofMonth = Collections.emptyList();
                }
                eventsByMonth.put(key, ofMonth);
            }
            events.addAll(ofMonth);
        }
        return events;
    }

    /** Each visible day's part of each event, placed in a lane of its day's column. */
    private List<Placed> placeEvents() {
        Set<WeekViewEvent> events = visibleEvents();
        List<Placed> placed = new ArrayList<>();
        float dayWidth = dayWidth();
        float top = headerHeight() - hourScroll;
        for (int i = 0; i < numberOfVisibleDays; i++) {
            long dayStart = visibleDay(i).getTimeInMillis();
            long dayEnd = visibleDay(i + 1).getTimeInMillis();
            List<WeekViewEvent> ofDay = new ArrayList<>();
            for (WeekViewEvent event : events) {
                if (event.getStartTime().getTimeInMillis() < dayEnd && event.getEndTime().getTimeInMillis() > dayStart) {
                    ofDay.add(event);
                }
            }
            Collections.sort(ofDay, new Comparator<WeekViewEvent>() {
                @Override
                public int compare(WeekViewEvent a, WeekViewEvent b) {
                    return a.getStartTime().compareTo(b.getStartTime());
                }
            });
            // each event takes the first lane that is free at its start
            List<Long> laneEnds = new ArrayList<>();
            int[] lanes = new int[ofDay.size()];
            for (int k = 0; k < ofDay.size(); k++) {
                long start = ofDay.get(k).getStartTime().getTimeInMillis();
                int lane = 0;
                while (lane < laneEnds.size() && laneEnds.get(lane) > start) {
                    lane++;
                }
                if (lane == laneEnds.size()) {
                    laneEnds.add(0L);
                }
                laneEnds.set(lane, ofDay.get(k).getEndTime().getTimeInMillis());
                lanes[k] = lane;
            }
            float left = timeColumnWidth() + i * dayWidth;
            float laneWidth = dayWidth / Math.max(1, laneEnds.size());
            for (int k = 0; k < ofDay.size(); k++) {
                long start = Math.max(ofDay.get(k).getStartTime().getTimeInMillis(), dayStart);
                long end = Math.min(ofDay.get(k).getEndTime().getTimeInMillis(), dayEnd);
                RectF rect = new RectF(left + lanes[k] * laneWidth, top + (start - dayStart) * hourHeight / HOUR,
                        left + (lanes[k] + 1) * laneWidth - columnGap, top + (end - dayStart) * hourHeight / HOUR);
                placed.add(new Placed(ofDay.get(k), rect));
            }
        }
        return placed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float header = headerHeight();
        float timeWidth = timeColumnWidth();
        float dayWidth = dayWidth();
        canvas.save();
        canvas.clipRect(0, header, getWidth(), getHeight());
        for (int hour = 0; hour < 24; hour++) {
            float y = header - hourScroll + hour * hourHeight;
            canvas.drawLine(timeWidth, y, getWidth(), y, linePaint);
            if (interpreter != null) {
                canvas.drawText(interpreter.interpretTime(hour), padding, y + textPaint.getTextSize(), textPaint);
            }
        }
        for (int i = 0; i < numberOfVisibleDays; i++) {
            canvas.drawLine(timeWidth + i * dayWidth, header, timeWidth + i * dayWidth, getHeight(), linePaint);
        }
        for (Placed placed : placeEvents()) {
            eventPaint.setColor(placed.event.getColor() == 0 ? DEFAULT_EVENT_COLOR : placed.event.getColor());
            canvas.drawRect(placed.rect, eventPaint);
            drawTitle(canvas, placed.event.getName(), placed.rect);
        }
        canvas.restore();

        canvas.drawRect(0, 0, getWidth(), header, headerPaint);
        for (int i = 0; i < numberOfVisibleDays && interpreter != null; i++) {
            Calendar day = visibleDay(i);
            float x = timeWidth + i * dayWidth + dayWidth / 2;
            float textSize = headerTextPaint.getTextSize();
            canvas.drawText(interpreter.interpretDayOfWeek(day.get(Calendar.DAY_OF_WEEK)), x, padding + textSize, headerTextPaint);
            canvas.drawText(interpreter.interpretDate(day), x, (padding + textSize) * 2, headerTextPaint);
        }
    }

    /** The title in as many lines as the box's width needs and its height holds (the first always). */
    private void drawTitle(Canvas canvas, String title, RectF rect) {
        canvas.save();
        canvas.clipRect(rect);
        float width = rect.width() - 2 * padding;
        float y = rect.top + padding + eventTextPaint.getTextSize();
        int start = 0;
        while (start < title.length() && (start == 0 || y <= rect.bottom)) {
            int end = start + 1;
            while (end < title.length() && eventTextPaint.measureText(title, start, end + 1) <= width) {
                end++;
            }
            canvas.drawText(title.substring(start, end), rect.left + padding, y, eventTextPaint);
            start = end;
            y += eventTextPaint.getTextSize() * 1.2f;
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastY = y;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                moved |= Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop;
                if (moved && Math.abs(y - downY) > Math.abs(x - downX)) {
                    float max = Math.max(0, 24 * hourHeight - (getHeight() - headerHeight()));
                    hourScroll = Math.max(0, Math.min(max, hourScroll + lastY - y));
                    invalidate();
                }
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                float dx = x - downX;
                if (!moved) {
                    tap(x, y);
                } else if (Math.abs(dx) > getWidth() / 5f && Math.abs(dx) > Math.abs(y - downY)) {
                    // a swipe to the left shows the following days
                    Calendar to = (Calendar) firstVisibleDay.clone();
                    to.add(Calendar.DAY_OF_MONTH, dx < 0 ? numberOfVisibleDays : -numberOfVisibleDays);
                    moveTo(to);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void tap(float x, float y) {
        if (y < headerHeight()) {
            return;
        }
        for (Placed placed : placeEvents()) {
            if (placed.rect.contains(x, y)) {
                eventClicked(placed.event, placed.rect);
                return;
            }
        }
    }
}
