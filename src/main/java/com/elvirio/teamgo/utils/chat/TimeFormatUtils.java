/*
 * Formats a chat timestamp against the device's current day, comparing it with today's midnight
 * and the midnight before to pick one of three patterns; a time later than today also gets the
 * time-only pattern.
 */
package com.elvirio.teamgo.utils.chat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeFormatUtils {

    /**
     * "HH:mm" today, "昨天 HH:mm" yesterday, otherwise "M月d日 HH:mm".
     */
    public static String formatTime(Date date) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        String format;
        if (!date.before(day.getTime())) {
            format = "HH:mm";
        } else {
            // Example: a time of 23:30 last night is before today's midnight but not before
            // yesterday's, so it prints as 昨天 23:30.
            day.add(Calendar.DAY_OF_MONTH, -1);
            format = date.before(day.getTime()) ? "M月d日 HH:mm" : "昨天 HH:mm";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }
}
