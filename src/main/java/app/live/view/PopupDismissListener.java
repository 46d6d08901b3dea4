/*
 * Closes the spectator list's popup on click. It reads owner.popup at click time, so a popup
 * assigned after construction is still found, and it does nothing when none is set.
 */
package app.live.view;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissListener implements View.OnClickListener {
    public final SpectatorListView owner;

    public PopupDismissListener(SpectatorListView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        PopupWindow popup = owner.popup;
        if (popup != null) {
            popup.dismiss();
        }
    }
}
