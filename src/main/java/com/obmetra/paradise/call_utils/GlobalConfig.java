/*
 * Holds static call settings shared across the app. @Keep stops code shrinking from removing or
 * renaming them.
 */
package com.obmetra.paradise.call_utils;

import androidx.annotation.Keep;

@Keep
public class GlobalConfig {

    public static boolean switch_type = false;

    @Keep
    public static String call_type_one = "1";

    @Keep
    public static String call_type_zero = "0";

}
