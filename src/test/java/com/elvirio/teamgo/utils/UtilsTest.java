/*
 * Checks the pure date helpers against the clock. CommonUtils.formatRelativeTime is tested on
 * server-style timestamps made from the current time, ZodiacUtils on the days at the sign
 * boundaries, and AgeCalculator on birthdays just before and after the current day. The
 * relative-time test changes the JVM's default time zone so that its cases never cross midnight,
 * and restores it afterwards.
 */
package com.elvirio.teamgo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * Formats the moment that lies millis before now in the default zone; a negative value gives a
     * time in the future.
     */
    private static String ago(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() - millis));
    }

    /**
     * Gives the date that lies years back and then days forward, so a positive days value is a
     * birthday not yet reached this year.
     */
    private static String born(int years, int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, -years);
        day.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    @Test
    public void relativeTimeOfServerTimestamps() {
        TimeZone zone = TimeZone.getDefault();
        // a zone where it is now about noon, so that no case crosses midnight
        int hour = Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - hour)));
        try {
            long minute = 60000, hourMs = 60 * minute, day = 24 * hourMs;
            String stamp = "yyyy-MM-dd'T'HH:mm:ss";
            assertEquals("5分钟前", CommonUtils.formatRelativeTime(ago(5 * minute, stamp)));
            assertEquals("3小时前", CommonUtils.formatRelativeTime(ago(3 * hourMs, stamp)));
            // At about noon, 26 hours back is about 10:00 the day before, so the result is the
            // "昨天" prefix followed by that hour and minute.
            assertEquals("昨天 " + ago(26 * hourMs, "HH:mm"), CommonUtils.formatRelativeTime(ago(26 * hourMs, stamp)));
            // Past the "昨天" range, the result is the month, the day and the time.
            assertEquals(ago(5 * day, "M月d日 HH:mm"), CommonUtils.formatRelativeTime(ago(5 * day, stamp)));
            // a time ahead of the clock
            assertEquals("刚刚", CommonUtils.formatRelativeTime(ago(-2 * day, stamp)));
            assertEquals("刚刚", CommonUtils.formatRelativeTime(ago(-5 * minute, stamp)));
        } finally {
            // Restores the zone so that later tests in the same JVM see the usual default.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void zodiacAndAgeOfBirthdays() {
        assertEquals("摩羯座", ZodiacUtils.getZodiacSign("2000-01-20"));
        assertEquals("水瓶座", ZodiacUtils.getZodiacSign("2000-01-21"));
        assertEquals("射手座", ZodiacUtils.getZodiacSign("1999-12-21"));
        assertEquals("摩羯座", ZodiacUtils.getZodiacSign("1999-12-22"));
        // A month that cannot exist gives an empty string, while the malformed inputs below throw
        // IllegalArgumentException.
        assertEquals("", ZodiacUtils.getZodiacSign("2000-13-01"));
        for (String bad : new String[] { "", "2000-01" }) {
            try {
                ZodiacUtils.getZodiacSign(bad);
                fail(bad);
            } catch (IllegalArgumentException expected) {
            }
        }

        assertEquals(20, AgeCalculator.getAge(born(20, 0)));
        // born(20, 1) puts the 20th birthday tomorrow, so the age is still 19; born(20, -40) puts
        // it 40 days ago, so the age is 20.
        assertEquals(19, AgeCalculator.getAge(born(20, 1)));
        assertEquals(19, AgeCalculator.getAge(born(20, 40)));
        assertEquals(20, AgeCalculator.getAge(born(20, -40)));
    }
}
