/*
 * Static helpers for chat and display text: a one-line summary of an instant message, a relative
 * description of a server timestamp, and a network availability check. The message summary reads
 * localized resource strings, except for text messages, which show their own body. The timestamp
 * helper subtracts the input from the device clock field by field, borrowing manually between
 * fields.
 */
package com.elvirio.teamgo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.yvbqixpgh.nucblq.R;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.EMLog;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class CommonUtils {


    /**
     * Days per month, starting with January; indexed by month - 1 when borrowing days in
     * formatRelativeTime.
     */
    public static final int daysInMonth[] = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
    public static final int daysInLeapMonth[] = { 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

    private static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * 根据消息内容和消息类型获取消息内容提示
     */
    public static String getMessageSummary(EMMessage message, Context context) {
        String ret = "";
        // Location messages get a different string depending on direction; any type not listed
        // logs an error and returns an empty string.
        switch (message.getType()) {
            case LOCATION:
                if (message.direct == EMMessage.Direct.RECEIVE) {
                    ret = getString(context, R.string.location_recv);
                } else {
                    ret = getString(context, R.string.location_prefix);
                }
                break;
            case IMAGE:
                ret = getString(context, R.string.picture);
                break;
            case VOICE:
                ret = getString(context, R.string.voice);
                break;
            case VIDEO:
                ret = getString(context, R.string.video);
                break;
            case TXT:
                // Assumes a TXT message always carries a TextMessageBody; otherwise the cast
                // fails.
                ret = ((TextMessageBody) message.getBody()).getMessage();
                break;
            case FILE:
                ret = getString(context, R.string.file);
                break;
            default:
                EMLog.e("CommonUtils", "error, unknow type");
                return "";
        }

        return ret;
    }


    /**
     * Describes a "yyyy-MM-ddTHH:mm:ss" time relative to now, e.g. "3小时前", "昨天 08:15" or "5月3日 08:15".
     */
    public static String formatRelativeTime(String datestr) {

        String relativeDate = new String();
        Log.d("FUCK", datestr);
        // Expects exactly yyyy-MM-ddTHH:mm:ss; a missing T, a missing field or a non-numeric part
        // throws ArrayIndexOutOfBoundsException or NumberFormatException.
        String[] sdate = datestr.split("T");
        String[] date = sdate[0].split("-");
        String[] time = sdate[1].split(":");
        int[] tdate = { Integer.parseInt(date[0]),
                Integer.parseInt(date[1]), Integer.parseInt(date[2]),
                Integer.parseInt(time[0]), Integer.parseInt(time[1]),
                Integer.parseInt(time[2]) };
        // Now is formatted in the device's default time zone, so the input must be in the same
        // zone for the difference to be right.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy MM dd HH mm ss");
        String nowstr = formatter.format(new Date());
        String[] seperate = nowstr.toString().split(" ");
        int[] curtime = new int[6];

        for (int i = 0; i < seperate.length; i++) {
            curtime[i] = Integer.parseInt(seperate[i]);
        }

        // Seconds, then minutes: when now's field is smaller, borrow 60 from the next larger field
        // before subtracting. For example, 10:05:10 minus 09:59:50 gives 0 h 5 m 20 s.
        for (int i = 5; i > 3; i--) {
            if (curtime[i] < tdate[i]) {
                curtime[i - 1]--;
                curtime[i] += 60;
            }
            curtime[i] -= tdate[i];
        }

        // Hours borrow 24 from the days.
        if (curtime[3] < tdate[3]) {
            curtime[2]--;
            curtime[3] += 24;
        }
        curtime[3] -= tdate[3];
        // The day borrow uses the length of the input's month, with leap years judged from the
        // current year field.
        if (curtime[2] < tdate[2]) {
            if (curtime[0] % 400 == 0 || (curtime[0] % 100 != 0 && curtime[0] % 4 == 0))
                curtime[2] += daysInLeapMonth[tdate[1] - 1];
            else
                curtime[2] += daysInMonth[tdate[1] - 1];

            curtime[1]--;
        }
        curtime[2] -= tdate[2];
        if (curtime[1] < tdate[1]) {
            curtime[0]--;
            curtime[1] += 12;
        }
        curtime[1] -= tdate[1];
        curtime[0] -= tdate[0];
        // The difference is rebuilt as a string and reparsed; a negative year difference makes the
        // string start with '-', and the method returns 刚刚.
        relativeDate += curtime[0];
        relativeDate += ("-" + curtime[1]);
        relativeDate += ("-" + curtime[2]);
        relativeDate += ("T" + curtime[3]);
        relativeDate += (":" + curtime[4]);
        relativeDate += (":" + curtime[5]);
        if (relativeDate.charAt(0) == '-')
            return "刚刚";
        sdate = relativeDate.split("T");
        date = sdate[0].split("-");
        time = sdate[1].split(":");
        tdate[0] = Integer.parseInt(date[0]);
        tdate[1] = Integer.parseInt(date[1]);
        tdate[2] = Integer.parseInt(date[2]);
        tdate[3] = Integer.parseInt(time[0]);
        tdate[4] = Integer.parseInt(time[1]);
        tdate[5] = Integer.parseInt(time[2]);

        // Under two days apart: a day difference of 0 shows the largest nonzero of hours, minutes
        // or seconds ago; a day difference of 1 shows 昨天 with the input's own hour and minute.
        if (tdate[0] == 0 && tdate[1] == 0 && tdate[2] < 2) {
            if (tdate[2] == 0) {
                if (tdate[3] != 0) {
                    relativeDate = tdate[3] + "小时前";
                    return relativeDate;
                }
                if (tdate[4] != 0) {
                    relativeDate = tdate[4] + "分钟前";
                    return relativeDate;
                }
                if (tdate[5] != 0) {
                    relativeDate = tdate[5] + "秒前";
                    return relativeDate;
                } else
                    return "刚刚";
            } else {
                // Reparses the original input because tdate now holds the difference, so the
                // message's own clock time can be printed.
                sdate = datestr.split("T");
                date = sdate[0].split("-");
                time = sdate[1].split(":");
                tdate[0] = Integer.parseInt(date[0]);
                tdate[1] = Integer.parseInt(date[1]);
                tdate[2] = Integer.parseInt(date[2]);
                tdate[3] = Integer.parseInt(time[0]);
                tdate[4] = Integer.parseInt(time[1]);
                tdate[5] = Integer.parseInt(time[2]);
                relativeDate = "昨天" + String.format(" %02d:%02d", tdate[3], tdate[4]);
                return relativeDate;
            }
        } else {
            // Two or more days, or any month or year difference, prints the input's month and day,
            // e.g. 5月3日 08:15; the year is dropped.
            sdate = datestr.split("T");
            date = sdate[0].split("-");
            time = sdate[1].split(":");
            tdate[0] = Integer.parseInt(date[0]);
            tdate[1] = Integer.parseInt(date[1]);
            tdate[2] = Integer.parseInt(date[2]);
            tdate[3] = Integer.parseInt(time[0]);
            tdate[4] = Integer.parseInt(time[1]);
            tdate[5] = Integer.parseInt(time[2]);
            relativeDate = String.format("%d月%d日 %02d:%02d", tdate[1], tdate[2], tdate[3], tdate[4]);
            return relativeDate;
        }
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise returns the
     * active network's isAvailable result.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivitymanager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
            if (networkinfo != null)
                return networkinfo.isAvailable();
        }
        return false;
    }

}
