// Stand-in of the pay SDK launcher com.jalnonix.utils.P (billing): keeps the order and answers unpaid.
package com.jalnonix.utils;

public class P {

    /** The last order handed to the pay SDK. */
    public static String lastOrder;
    /** Never set by the stand-in itself: no payment is made. */
    public static boolean paid;

    public static void P(String order) {
        lastOrder = order;
    }
}
