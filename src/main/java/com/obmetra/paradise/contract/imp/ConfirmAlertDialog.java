/*
 * A dialog built on dialog_confirm_alert. It shows the given message, and its single button runs
 * an optional listener before closing.
 */
package com.obmetra.paradise.contract.imp;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obmetra.paradise.R;

/**
 * A message with one confirm button; the button runs the affirm listener and closes the dialog.
 */
public class ConfirmAlertDialog extends Dialog {
    public final TextView messageText;
    public final TextView affirmButton;
    public View.OnClickListener affirmClickListener;

    /**
     * The content view is set before the lookups, because findViewById searches that layout; both
     * views must exist in dialog_confirm_alert.
     */
    public ConfirmAlertDialog(Context context, String message) {
        super(context);
        setContentView(R.layout.dialog_confirm_alert);
        messageText = findViewById(R.id.confirm_alert_message);
        affirmButton = findViewById(R.id.confirm_alert_affirm);
        messageText.setText(message);
        affirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after construction still applies;
                // with none set, the button only closes the dialog.
                if (affirmClickListener != null) {
                    affirmClickListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null leaves the button as close-only.
     */
    public void setAffirmClickListener(View.OnClickListener listener) {
        affirmClickListener = listener;
    }
}
