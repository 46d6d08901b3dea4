/*
 * Holds string fragments and joins them into primaryKey and secondaryKey.
 */
package com.sysatia;

import androidx.annotation.Keep;

@Keep
public class XXTEAKEY {
    @Keep
    public static String a = "QzflssWWT0";

    @Keep
    public static String a1 = "ZeKoSggWU0";

    @Keep
    public static String b = "JYpPTZKTmooCh1vD";

    /**
     * Concatenated once when the class initializes, so later changes to a, a1 or b do not update
     * these keys.
     */
    public static String primaryKey = a + b, secondaryKey = a1 + b;
}
