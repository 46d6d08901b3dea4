/*
 * Asks the window for dark status bar icons through one of three routes: the MIUI and Flyme window
 * extensions by reflection, then the standard light status bar flag. StatusBarLightMode finds the
 * first route that works and reports it as a code, which StatusBarDarkMode takes to repeat that
 * same route.
 */
package vn.soltarix.mediapicker.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/**
 * Dark status bar text on light bars: the system flag, and the MIUI and Flyme variants.
 */
public class StatusBarTextUtils {
    /** Sets dark status bar text; answers which way worked: 3 the system flag, 0 none. */
    public static int StatusBarLightMode(Activity activity) {
        // Tried in the order MIUI, Flyme, system: 1 or 2 when a vendor call succeeds, otherwise
        // the flag is set and 3 is returned.
        if (MIUISetStatusBarLightMode(activity.getWindow(), true)) {
            return 1;
        }
        if (FlymeSetStatusBarLightMode(activity.getWindow(), true)) {
            return 2;
        }
        View decor = activity.getWindow().getDecorView();
        // OR keeps the other system UI flags that are already set.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return 3;
    }

    /** Sets dark status bar text the way given by type. */
    public static void StatusBarDarkMode(Activity activity, int type) {
        // Codes other than 1, 2 and 3 change nothing.
        if (type == 1) {
            MIUISetStatusBarLightMode(activity.getWindow(), true);
        } else if (type == 2) {
            FlymeSetStatusBarLightMode(activity.getWindow(), true);
        } else if (type == 3) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** MIUI's own flag; false where the window has no MIUI extra flags. */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The flag is a static field, read by name from the vendor class.
            int flag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            // setExtraFlags takes a value and a mask; with the flag as the mask, dark sets that
            // bit and light clears it.
            window.getClass().getMethod("setExtraFlags", int.class, int.class).invoke(window, dark ? flag : 0, flag);
            return true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }

    /** Flyme's own flag; false where the window attributes have no Meizu fields. */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            java.lang.reflect.Field darkFlag = android.view.WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            java.lang.reflect.Field meizuFlags = android.view.WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Sets or clears only that bit and keeps the rest, for example value 0b0100 with bit
            // 0b0001 gives 0b0101 when dark.
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            // The changed attributes take effect only once they are handed back to the window.
            window.setAttributes(lp);
            return true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }
}
