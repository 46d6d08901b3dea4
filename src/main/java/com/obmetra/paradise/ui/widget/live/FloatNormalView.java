/*
 * Makes a small floating overlay with a centred back label. The constructor adds the view to the
 * system window manager at once and records it in the static currentView, so creating one is what
 * shows it. Tap handling is set from outside through setOnClicklListener.
 */
package com.obmetra.paradise.ui.widget.live;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmetra.paradise.R;

/**
 * The small floating window of a live room the user stepped out of; a tap goes back to the room.
 * The view on show is kept in currentView.
 */
public class FloatNormalView extends FrameLayout {
    public static FloatNormalView currentView;

    public FloatNormalView(Context context) {
        super(context);
        TextView label = new TextView(context);
        label.setText(R.string.live_float_back);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // over the other apps' screens, where FloatWindowManager.hide takes it away again
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // TYPE_APPLICATION_OVERLAY windows need the draw-over-other-apps permission, or addView
        // throws, and FLAG_NOT_FOCUSABLE leaves key input with the window below. This gravity pins
        // the view to the right edge, vertically centred.
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(this, params);
        // Set only after addView returns, so a failed add leaves the previous currentView in
        // place.
        currentView = this;
    }

    public void setOnClicklListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
