/*
 * Links the hooks of DayColumnsView to three optional listeners, any of which may be left unset.
 * Events come from MonthChangeListener, and with no listener every month is empty. A tap on an
 * event goes to EventClickListener. A change of the first visible day goes to ScrollListener.
 */
package com.galdaro.commonres.library;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.Calendar;
import java.util.List;

/**
 * The day calendar: like WeekView (usually one visible day), and it tells its ScrollListener when
 * a swipe or goToDate moves it to another day: first onFirstVisibleDayChanged, then onDateSelected
 * with the new day.
 */
public class WeekDayView extends DayColumnsView {

    public interface MonthChangeListener {
        /** newMonth counts from 1. */
        List<WeekViewEvent> getEventsInMonth(int newYear, int newMonth);
    }

    public interface EventClickListener {
        void onEventClick(WeekViewEvent event, RectF eventRect);
    }

    public interface ScrollListener {
        void onFirstVisibleDayChanged(Calendar oldFirstVisibleDay, Calendar newFirstVisibleDay);

        void onDateSelected(Calendar selectedDate);
    }

    private MonthChangeListener monthChangeListener;
    private EventClickListener eventClickListener;
    private ScrollListener scrollListener;

    public WeekDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMonthChangeListener(MonthChangeListener monthChangeListener) {
        this.monthChangeListener = monthChangeListener;
        // Drops the months cached so far, so the new listener is asked for every visible month on
        // the next draw instead of the old results being kept.
        notifyDatasetChanged();
    }

    public void setOnEventClickListener(EventClickListener eventClickListener) {
        this.eventClickListener = eventClickListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    List<WeekViewEvent> eventsInMonth(int year, int month) {
        // With no listener this null is cached as an empty month until notifyDatasetChanged, which
        // the setter above calls.
        return monthChangeListener == null ? null : monthChangeListener.getEventsInMonth(year, month);
    }

    @Override
    void eventClicked(WeekViewEvent event, RectF eventRect) {
        // With no listener set, a tap on an event does nothing.
        if (eventClickListener != null) {
            eventClickListener.onEventClick(event, eventRect);
        }
    }

    @Override
    void firstVisibleDayChanged(Calendar oldFirstVisibleDay, Calendar newFirstVisibleDay) {
        // moveTo passes clones, so changing these calendars here does not move the view.
        if (scrollListener != null) {
            scrollListener.onFirstVisibleDayChanged(oldFirstVisibleDay, newFirstVisibleDay);
            // Gets the same calendar object as newFirstVisibleDay above.
            scrollListener.onDateSelected(newFirstVisibleDay);
        }
    }
}
