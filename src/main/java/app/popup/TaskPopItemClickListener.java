/*
 * Item click handler for the task list. It closes the dialog, then reports the tapped row's
 * position, which is the index into the items passed to showTaskPopup.
 */
package app.popup;

import android.view.View;
import android.widget.AdapterView;

import dialog.BaseViewDialog;

public final class TaskPopItemClickListener
        implements AdapterView.OnItemClickListener {

    public final BaseViewDialog dialog;
    public final TaskPopup.TaskPopCallback callback;

    public TaskPopItemClickListener(BaseViewDialog dialog,
                                    TaskPopup.TaskPopCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        callback.onItemSelected(position);
    }
}
