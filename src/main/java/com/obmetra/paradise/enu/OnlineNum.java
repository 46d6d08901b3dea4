/*
 * Maps six online presence states to the string codes "0" through "5"; ONLINE_TYPE carries no
 * values.
 */
package com.obmetra.paradise.enu;

public final class OnlineNum {
    public @interface ONLINE_TYPE{}

    public static String ONLINE = "1";
    public static String INVISIBLE = "4";
    public static String OFFLINE = "0";
    public static String BUSY = "2";
    public static String AWAY = "3";
    public static String MOBILE = "5";
}
