/*
 * Click handler for the task popup's cancel row. It closes the dialog first, then tells the
 * TaskPopCallback that the user cancelled.
 */
package app.popup;

import android.view.View;

import dialog.BaseViewDialog;

public final class TaskPopCancelListener implements View.OnClickListener {

    public final BaseViewDialog dialog;
    public final TaskPopup.TaskPopCallback callback;

    public TaskPopCancelListener(BaseViewDialog dialog,
                                 TaskPopup.TaskPopCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        callback.onCancel();
    }
}
