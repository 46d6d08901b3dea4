/*
 * Wraps an adapter in a PopupDialog and shows it at once.
 */
package popup;

import android.content.Context;
import android.view.View;

import com.obmetra.paradise.ui.base.popup.PopupAdapter;
import com.obmetra.paradise.ui.widget.dialog.PopupDialog;

/**
 * Shows a menu (a popup adapter's view) at the bottom of the screen.
 */
public final class PopupHelper {
    private PopupHelper() {
    }

    /**
     * Returns the dialog that is already showing, so the caller can keep it and dismiss it later.
     */
    public static PopupDialog<View> showPopup(Context context, PopupAdapter adapter) {
        PopupDialog<View> dialog = new PopupDialog<>(context, adapter);
        dialog.show();
        return dialog;
    }
}
