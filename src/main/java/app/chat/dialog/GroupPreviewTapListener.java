/*
 * Closes the dialog on any click, then hands the same view to the wrapped listener if it is not
 * null. The dismiss always happens before the forwarded handler runs.
 */
package app.chat.dialog;

import android.view.View;

import com.obmetra.paradise.chat.group.GroupPreviewCallback;

import dialog.BaseViewDialog;

public final class GroupPreviewTapListener implements View.OnClickListener {
    public final BaseViewDialog dialog;
    public final View.OnClickListener clickListener;

    public GroupPreviewTapListener(BaseViewDialog dialog, GroupPreviewCallback clickListener) {
        this.dialog = dialog;
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        View.OnClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
