/*
 * Wraps a layout-based Android Dialog whose two buttons forward to optional listeners and always
 * dismiss. After each show it calls resultCallback so a caller can fill the preview views.
 * Listeners and callback are plain public fields read at the moment of the click or show, so they
 * can be set any time before then.
 */
package com.obmetra.paradise.contract.imp;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.R;

/**
 * A message with an allow and a clean (cancel) button; either button runs its listener, if set,
 * and closes the dialog.
 */
public class IntimateAlertDialog extends Dialog {
    public final TextView messageText;
    public final TextView allowButton;
    public final TextView cleanButton;
    public View.OnClickListener allowClickListener;
    public View.OnClickListener cleanClickListener;
    /** Hears (0, the dialog's content view, 0) when the dialog shows, to fill its fields. */
    public SimpleCallback resultCallback;

    public IntimateAlertDialog(Context context, String message) {
        super(context);
        // The content view must be set first; without it the findViewById calls below return null.
        setContentView(R.layout.dialog_intimate_alert);
        messageText = findViewById(R.id.intimate_alert_message);
        allowButton = findViewById(R.id.intimate_alert_allow);
        cleanButton = findViewById(R.id.intimate_alert_clean);
        messageText.setText(message);
        allowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allowClickListener != null) {
                    allowClickListener.onClick(v);
                }
                // Dismiss runs after the listener, so the listener still sees the dialog open, and
                // it runs even when no listener is set.
                dismiss();
            }
        });
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cleanClickListener != null) {
                    cleanClickListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    /** Hides the message line and shows the preview fields the result callback fills. */
    public void hideContent() {
        messageText.setVisibility(View.GONE);
        findViewById(R.id.intimate_alert_preview).setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        // The callback runs after super.show so the window and its decor view exist, and it is
        // called again on every later show.
        super.show();
        if (resultCallback != null) {
            resultCallback.onResult(0, getWindow().getDecorView(), 0);
        }
    }

    public void setAllowClickListener(View.OnClickListener listener) {
        allowClickListener = listener;
    }

    public void setCleanClickListener(View.OnClickListener listener) {
        cleanClickListener = listener;
    }
}
