/*
 * Builds a bottom dialog in code: a vertical white LinearLayout with three centred text rows, in
 * the order block, report, cancel. Block and report close the dialog and then call the matching
 * listener method; cancel only closes it. The window is pinned to the bottom at full width and
 * shown, and the dialog is returned so the caller can dismiss it later.
 */
package com.obmetra.paradise.utils.sheet;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet at the bottom of the screen with the actions on a user: block, report, cancel.
 */
public final class ActionSheet {

    public interface ActionSheetListener {
        void onBlackClick(View v);

        void onReportClick(View v);
    }

    public static Dialog show(Activity activity, final ActionSheetListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // Each tap dismisses first and then calls the listener, so the listener can start another
        // screen with the sheet already gone. A null listener fails only when one of these rows is
        // tapped.
        layout.addView(item(activity, "拉黑", v -> {
            dialog.dismiss();
            listener.onBlackClick(v);
        }));
        layout.addView(item(activity, "举报", v -> {
            dialog.dismiss();
            listener.onReportClick(v);
        }));
        // Cancel only dismisses; the listener is never told.
        layout.addView(item(activity, "取消", v -> dialog.dismiss()));
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        // getWindow can return null, and then the dialog keeps its default position and size.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }

    private static TextView item(Activity activity, String text, View.OnClickListener click) {
        TextView view = new TextView(activity);
        // 14 dp in pixels, truncated: at density 2 the padding is 28 on every side.
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.rgb(0x20, 0x20, 0x20));
        // With no unit given, setTextSize takes scaled pixels, so the text follows the user's font
        // size setting.
        view.setTextSize(16);
        view.setText(text);
        view.setOnClickListener(click);
        return view;
    }
}
