package com.galdaro.commonres.library;

import java.util.Calendar;

/**
 * Gives the texts the calendar views draw: the hour labels down the side, and each day's date and
 * day-of-week labels in the header row.
 */
public interface DateTimeInterpreter {

    String interpretTime(int hour);

    String interpretDate(Calendar date);

    /** dayOfWeek as Calendar numbers it: Calendar.SUNDAY (1) to Calendar.SATURDAY (7). */
    String interpretDayOfWeek(int dayOfWeek);
}
