/*
 * Handles a click in one of two ways chosen by the type fixed at construction: type 0 treats the
 * action object as a LiveEndActivity and finishes it, and any other type treats it as a
 * BaseViewDialog and dismisses it.
 */
package live.listeners;

import android.view.View;

import com.obmetra.paradise.ui.activity.live.LiveEndActivity;
import dialog.BaseViewDialog;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object action;

    public ActionClickListener(Object action, int type) {
        this.type = type;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                LiveEndActivity Temp = (LiveEndActivity) action;
                Temp.finish();
                break;
            // Any non-zero type lands here, so the action must then be a BaseViewDialog or the
            // cast throws.
            default:
                ((BaseViewDialog) action).dismiss();
                break;
        }
    }
}
