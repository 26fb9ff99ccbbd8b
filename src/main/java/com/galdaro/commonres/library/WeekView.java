package com.galdaro.commonres.library;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.List;

/**
 * A calendar of some visible days side by side (seven: the week from Monday) with the hours down
 * the side; the events come from its MonthChangeListener and a tap on one goes to its
 * EventClickListener. Drawing and touch are DayColumnsView's.
 */
public class WeekView extends DayColumnsView {

    public interface MonthChangeListener {
        /** newMonth counts from 1. */
        List<WeekViewEvent> getEventsInMonth(int newYear, int newMonth);
    }

    public interface EventClickListener {
        void onEventClick(WeekViewEvent event, RectF eventRect);
    }

    private MonthChangeListener monthChangeListener;
    private EventClickListener eventClickListener;

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMonthChangeListener(MonthChangeListener monthChangeListener) {
        this.monthChangeListener = monthChangeListener;
        notifyDatasetChanged();
    }

    public void setOnEventClickListener(EventClickListener eventClickListener) {
        this.eventClickListener = eventClickListener;
    }

    @Override
    List<WeekViewEvent> eventsInMonth(int year, int month) {
        return monthChangeListener == null ? null : monthChangeListener.getEventsInMonth(year, month);
    }

    @Override
    void eventClicked(WeekViewEvent event, RectF eventRect) {
        if (eventClickListener != null) {
            eventClickListener.onEventClick(event, eventRect);
        }
    }
}
