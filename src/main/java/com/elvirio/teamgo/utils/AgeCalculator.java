/*
 * Computes a whole-year age from a birthday string against the device clock.
 */
package com.elvirio.teamgo.utils;

import java.util.Calendar;

public final class AgeCalculator {

    /**
     * Full years since a "yyyy-MM-dd" birthday, e.g. "2000-05-03" on 2020-05-02 gives 19.
     */
    public static int getAge(String birthday) {
        // Input without two '-' separators throws ArrayIndexOutOfBoundsException, and non-digit
        // parts throw NumberFormatException.
        String[] parts = birthday.split("-");
        int year = Integer.parseInt(parts[0]);
        int month = Integer.parseInt(parts[1]);
        int day = Integer.parseInt(parts[2]);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        // Calendar.MONTH counts from 0, so 1 is added before comparing with the 1-based month in
        // the string.
        int nowMonth = now.get(Calendar.MONTH) + 1;
        // One year is taken off before this year's birthday but not on the day itself;
        // "2000-05-03" on 2020-05-03 gives 20.
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day))
            age--;
        return age;
    }
}
