package com.obmetra.paradise.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;

public final class ToastUtils {

    /**
     *  Use a toast to display the custom layout
     *
     * @param context context environment
     * @param text Toast text
     */
    public static void showToast(Context context, String text) {
        // A null parent means no layout params come from a parent view.
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        LinearLayout ll_toast = layout.findViewById(R.id.ll_toast);
        // Empty click listener so touches don't pass through
        ll_toast.setOnClickListener(new EmptyClickListener());
        TextView tv_toast_text = layout.findViewById(R.id.tv_toast_text);
        tv_toast_text.setText(text);
        Toast toast = new Toast(context);
        // The toast is pinned to the top and stretched across the full width with zero offsets.
        toast.setGravity(Gravity.TOP|Gravity.FILL_HORIZONTAL, 0,0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Shows the toast using the application context
     * @param text
     */
    public static void showAppToast(String text){
        // The application context lets callers without an Activity show a toast.
        ToastUtils.showToast(MyApp.appInstance, text);
    }
}
