/*
 * Formats a millisecond timestamp as a chat label, measured against local midnight today. Each
 * older band first picks a day word or date, and the clock time is appended unless abstractOnly is
 * set.
 */
package mega.sdbean.com.assembleinningsim.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Chat-style times: "14:05" today, "昨天 14:05" yesterday, the weekday within the last week,
 * "3月5日 14:05" this year and "2018年3月5日 14:05" before.
 */
public class TimeUtil {

    /**
     * Indexed by DAY_OF_WEEK - 1; Calendar counts Sunday as 1, so Sunday maps to index 0.
     */
    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * @param milliseconds the time to show
     * @param abstractOnly true leaves the hour and minute off every day other than today
     */
    public static String getTimeShowString(long milliseconds, boolean abstractOnly) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(milliseconds);
        Calendar today = Calendar.getInstance();
        // today is truncated to local midnight so that every band below starts on a day boundary.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long dayStart = today.getTimeInMillis();
        long dayLength = 24L * 60 * 60 * 1000;

        String clock = format(milliseconds, "HH:mm");
        String day;
        // Anything at or after midnight, including future times, shows only the clock.
        // abstractOnly therefore never applies to today.
        if (milliseconds >= dayStart) {
            return clock;
        } else if (milliseconds >= dayStart - dayLength) {
            day = "昨天";
        } else if (milliseconds >= dayStart - 6 * dayLength) {
            day = WEEKDAYS[time.get(Calendar.DAY_OF_WEEK) - 1];
        } else if (time.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            day = format(milliseconds, "M月d日");
        } else {
            day = format(milliseconds, "yyyy年M月d日");
        }
        return abstractOnly ? day : day + " " + clock;
    }

    private static String format(long milliseconds, String pattern) {
        // A new SimpleDateFormat is built on every call, so no formatter is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(milliseconds));
    }
}
