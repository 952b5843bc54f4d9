/*
 * Maps a yyyy-MM-dd birthday to a zodiac display name: zodiacs[i] is the sign that starts in month
 * i+1 on day dayBoundaries[i].
 */
package com.elvirio.teamgo.utils;

public final class ZodiacUtils {

    public static final ZodiacSign zodiacs[] = { ZodiacSign.Aquarius,
            ZodiacSign.Pisces, ZodiacSign.Aries, ZodiacSign.Taurus,
            ZodiacSign.Gemini, ZodiacSign.Cancer, ZodiacSign.Leo,
            ZodiacSign.Virgo, ZodiacSign.Libra, ZodiacSign.Scorpio,
            ZodiacSign.Sagittarius, ZodiacSign.Capricorn };
    public static final int dayBoundaries[] = { 21, 20, 21, 21, 22, 22, 23,
            24, 24, 24, 23, 22 };

    /**
     * handle the logic to get zodiac string display
     */
    public static String getZodiacSign(String birthday) {
        if (birthday == null || birthday.trim().length() == 0)
            throw new IllegalArgumentException(
                    "the birthday can not be null");
        String[] parts = birthday.split("-");
        if (parts.length != 3)
            throw new IllegalArgumentException(
                    "the birthday form is not invalid");
        int month = Integer.parseInt(parts[1]);
        int day = Integer.parseInt(parts[2]);
        String zodiac_sign = "";
        // A zero month or day, or a month over 12, yields an empty string; the year part is never
        // parsed.
        if (month == 0 || day == 0 || month > 12)
            return zodiac_sign;

        // Days before the boundary belong to the previous month's sign. For example, 01-15: 15 <
        // 21, so month becomes 0 and the wrap-around picks zodiacs[11], Capricorn.
        if (day < dayBoundaries[month - 1])
            month--;
        if (month > 0)
            zodiac_sign = zodiacs[month - 1].displayName;
        else
            zodiac_sign = zodiacs[11].displayName;

        return zodiac_sign;
    }

}
