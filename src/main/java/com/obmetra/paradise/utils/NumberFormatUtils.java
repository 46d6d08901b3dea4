/*
 * Formats count strings for display. Plain counts are capped at "999999+", large counts get a 万 or
 * k unit, and anything non-numeric or negative becomes empty.
 */
package com.obmetra.paradise.utils;

import androidx.annotation.NonNull;

import app.analytics.events.StringFormatUtil;

public final class NumberFormatUtils {

    public static String formatCount(String count) {
        boolean isNumericCount = false;
        // Parsing fails for non-integers and for values outside the int range, such as
        // "3000000000", so these also return empty.
        try {
            Integer.parseInt(count);
            isNumericCount = true;
        } catch (NumberFormatException e) {
            isNumericCount = false;
        }
        if (isNumericCount) {
            int countValue = Integer.parseInt(count);
            if (countValue < 0) {
                return "";
            }
            if (countValue > 999999) {
                return "999999+";
            }
            return countValue + "";
        }
        return "";
    }

    @NonNull
    public static String formatCountWithUnit(int unitThreshold, int decimal, String countWithUnit) {
        String unitText = unitThreshold == 10000 ? "万" : "k";
        boolean numericCount = false;
        try {
            Integer.parseInt(countWithUnit);
            numericCount = true;
        } catch (NumberFormatException e) {
            numericCount = false;
        }
        if (numericCount) {
            int countValue = Integer.parseInt(countWithUnit);
            if (countValue < 0) {
                return "";
            }
            // Counts above the threshold show the whole units plus the remainder divided by
            // decimal. 25300 with threshold 10000 and decimal 1000 gives "2.5万", and 1540 with
            // 1000 and 100 gives "1.5k". Counts at or below the threshold go through
            // StringFormatUtil without a unit.
            if (countValue > unitThreshold) {
                int displayInt = countValue / unitThreshold;
                int displayDecimal = (countValue - (displayInt * unitThreshold)) / decimal;
                return displayInt + "." + displayDecimal + unitText;
            } else {
                return StringFormatUtil.format(countWithUnit, "");
            }
        }
        return "";
    }
}
