/*
 * Stands in for RongDateUtils of the RongCloud IM kit (io.rong.imkit), which is not served: the
 * short time written on conversation rows and moments. Today gives the time (14:05), yesterday
 * 昨天, earlier this year the day (03-18), earlier years the full date (2023-03-18).
 */
package io.rong.imkit.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class RongDateUtils {

    private RongDateUtils() {
    }

    /** {@code time}, in milliseconds since 1970, written for a conversation list. */
    public static String getConversationListFormatDate(long time, Context context) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String pattern;
        if (sameDay(then, now)) {
            pattern = "HH:mm";
        } else if (sameDay(then, yesterday)) {
            return "昨天";
        } else if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            pattern = "MM-dd";
        } else {
            pattern = "yyyy-MM-dd";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
