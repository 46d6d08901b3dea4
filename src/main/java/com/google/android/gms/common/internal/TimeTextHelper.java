/*
 * Builds Chinese-locale time labels: durations, relative ages, topic dates and chat message times.
 * The topic methods first pass the time through millis, while the message and age methods expect
 * milliseconds already. sameDay compares year and day of year in the device's time zone.
 */
package com.google.android.gms.common.internal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of lists and countdowns. Times are in milliseconds; topic timestamps may come in
 * seconds (less than 10^11) and are taken as such.
 */
public final class TimeTextHelper {

    private static long millis(long time) {
        // A seconds value like 1,600,000,000 is below 10^11 and becomes 1,600,000,000,000 ms;
        // millisecond values pass through unchanged.
        return time < 100000000000L ? time * 1000 : time;
    }

    private static String format(String pattern, long time) {
        // A new SimpleDateFormat is made on each call, so no formatter instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** A count of seconds as mm:ss, with hours in front from one hour on. */
    public static String formatSeconds(int seconds) {
        // Negative counts show as 00:00; 3725 gives 01:02:05, and 125 gives 02:05.
        int s = Math.max(seconds, 0);
        if (s >= 3600) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    /** How long before now a time was: 刚刚, N分钟前, N小时前, N天前. */
    public static String timeAgo(long time, long now) {
        // Future times count as zero and give 刚刚; a time 7,200,000 ms ago gives 2小时前.
        long diff = Math.max(now - time, 0) / 1000;
        if (diff < 60) {
            return "刚刚";
        }
        if (diff < 3600) {
            return diff / 60 + "分钟前";
        }
        if (diff < 86400) {
            return diff / 3600 + "小时前";
        }
        return diff / 86400 + "天前";
    }

    /** The day of a topic: MM月dd日. */
    public static String formatTopicDay(Long time) {
        // The Long is unboxed, so null throws.
        return format("MM月dd日", millis(time));
    }

    /** A message time: HH:mm today, 昨天 HH:mm, else the date (with the time when withTime). */
    public static String formatMessageTime(long time, boolean withTime) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String hm = format("HH:mm", time);
        if (sameDay(now, then)) {
            return hm;
        }
        // From here on, now holds yesterday, so the year compared below is yesterday's.
        now.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(now, then)) {
            return withTime ? "昨天 " + hm : "昨天";
        }
        // The same year gives MM-dd, and another year gives yyyy-MM-dd.
        String date = format(now.get(Calendar.YEAR) == then.get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd", time);
        return withTime ? date + " " + hm : date;
    }

    /** The date label of a topic group: yyyy-MM-dd. */
    public static String formatTopicDate(Long time) {
        return format("yyyy-MM-dd", millis(time));
    }

    /** Whether a topic time is today. */
    public static boolean isToday(Long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis(time));
        return sameDay(Calendar.getInstance(), then);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
