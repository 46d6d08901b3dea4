package com.obmetra.paradise.utils;

import com.obmetra.paradise.app.MyApp;

/**
 * 缩放工具类。
 */
public final class ScaleUtils {

    /**
     * 按当前缩放因子对原始像素进行缩放（截断取整）。
     *
     * @param originPx 原始像素值
     * @return 按屏幕比例缩放后的像素值
     */
    public static int scale(int originPx) {
        // The cast truncates toward zero, e.g. a factor of 1.5 and 7 px give 10, not 11.
        return (int) (MyApp.scaleFactor * originPx);
    }
}
