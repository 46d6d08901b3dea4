/*
 * Turns a birthday string into whole years of age against the device clock, and parses a birthday
 * into a Date. calculateAge splits on '-', '/' or '.', sets a missing month or day to 1, and
 * returns 0 for null or non-numeric input. getAge is the same call.
 */
package com.obmetra.paradise.utils;

import java.util.Calendar;

/**
 * Age in full years from a birthday "yyyy-MM-dd" (or "yyyy-MM", "yyyy"); 0 when unreadable.
 */
public final class AgeUtils {

    public static int getAge(String birthday) {
        return calculateAge(birthday);
    }

    public static int calculateAge(String birthday) {
        if (birthday == null) {
            return 0;
        }
        // An empty string splits into one empty part, which parseInt rejects, so the result is 0.
        // Parts after the third are ignored.
        String[] parts = birthday.trim().split("[-/.]");
        try {
            int year = Integer.parseInt(parts[0]);
            int month = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
            int day = parts.length > 2 ? Integer.parseInt(parts[2]) : 1;
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - year;
            int nowMonth = now.get(Calendar.MONTH) + 1;
            // Takes off a year while the birthday is still ahead this year: born in month 6 on day
            // 15 and checked in month 6 on day 14, the year difference drops by one.
            if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
                age--;
            }
            // A birth year in the future gives a negative count, which is clamped to 0.
            return Math.max(age, 0);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The date of a birthday "yyyy-MM-dd"; today when unreadable. */
    public static java.util.Date parseBirthday(String birthday) {
        try {
            // parse reads from the start of the string and ignores trailing text; Locale.US fixes
            // how digits are read.
            return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).parse(birthday);
        } catch (java.text.ParseException | NullPointerException e) {
            return new java.util.Date();
        }
    }
}
