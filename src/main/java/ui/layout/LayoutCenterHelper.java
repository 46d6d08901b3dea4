/*
 * Adds a view centered in a RelativeLayout or FrameLayout parent; with any other parent type, the
 * view is not added.
 */
package ui.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import config.ConfigHolder;

public final class LayoutCenterHelper {
    public View view;

    public static void addViewCentered(View view, ViewGroup parent) {
        // The size is -2 (WRAP_CONTENT) when ConfigHolder.wrapMode is nonzero, otherwise -1
        // (MATCH_PARENT), and is used for both width and height.
        int listSize = ConfigHolder.wrapMode != 0 ? -2 : -1;
        if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(listSize, listSize);
            // 13 is CENTER_IN_PARENT; the 17 below is Gravity.CENTER.
            param.addRule(13);
            parent.addView(view, param);
        } else if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams param2 = new FrameLayout.LayoutParams(listSize, listSize);
            param2.gravity = 17;
            parent.addView(view, param2);
        }
    }
}
