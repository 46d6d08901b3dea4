package com.obmetra.paradise.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Status bar utility class
 */
public final class StatusBarUtils {

    /**
     * Set the status bar color to Dark-mode using the MIUI extra flags.
     *
     * @param window window object
     * @return True if Dark-mode set to status bar
     */
    public static boolean setMiuiDarkStatusBar(Window window) {
        // A null window, or any reflection failure, yields false so the caller can try the next
        // method.
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // Passing the flag as both value and mask sets only that bit and leaves the other
                // extra flags alone.
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * Set the status bar icon color to Dark-mode using the Meizu window flags.
     *
     * @param window window object
     * @return True if Dark-mode set to status bar font icon
     */
    public static boolean setMeizuDarkStatusBar(Window window) {
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // These fields are looked up by name and exist only on some builds; when they are
                // absent this throws and returns false.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // The bit is ORed in, so the other Meizu flags already set on the window stay.
                value |= bit;
                meizuFlags.setInt(lp, value);
                // The changed attributes only take effect once they are set back on the window.
                window.setAttributes(lp);
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * Set status bar icon color to Dark-mode.
     *  1: using miui API to set the status bar color
     *  2: using flyme API to set the status bar color
     *  3: modify the color of the status bar system
     *
     * @param activty Activity instance
     * @return Type of status bar discoloration: 1-miui; 2-flyme;3-system
     */
    public static int setStatusBarDarkMode(Activity activty) {
        int type;
        // The order matters: MIUI first, then Meizu, and the system flag only if both fail.
        if (setMiuiDarkStatusBar(activty.getWindow())) {
            type = 1;
        } else if (setMeizuDarkStatusBar(activty.getWindow())) {
            type = 2;
        } else {
            // This replaces every previous system UI visibility flag and also lays content out
            // under the status bar.
            activty.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            type = 3;
        }
        return type;
    }

    /**
     * set StatusBar text and icon color mode.
     *
     * @param type 1-miui; 2-flyme; 3-others.
     */
    public static void applyStatusBarMode(Activity activty, int type) {
        // The method expects a type from setStatusBarDarkMode; any other value does nothing.
        if (type == 1) {
            setMiuiDarkStatusBar(activty.getWindow());
        } else if (type == 2) {
            setMeizuDarkStatusBar(activty.getWindow());
        } else if (type == 3) {
            activty.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** The height of the status bar in pixels (0 when the system has none). */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
