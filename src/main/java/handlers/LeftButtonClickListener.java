/*
 * Holds the activity it was given and sends every click to that activity's onBackPressed.
 */
package handlers;

import android.view.View;

import android.app.Activity;

/**
 * The title bar's left button: back.
 */
public final class LeftButtonClickListener implements View.OnClickListener {
    public final Activity activity;

    public LeftButtonClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Going through onBackPressed keeps any override the activity has, instead of simply
        // finishing it.
        activity.onBackPressed();
    }
}
