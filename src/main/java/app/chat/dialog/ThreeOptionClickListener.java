/*
 * One listener serves three option views. The clicked view is compared by identity with each
 * stored view; a match dismisses the dialog and reports the option's position, 1, 2 or 3, as
 * onResult(0, n, 0). A click on any other view does nothing, and the dialog stays open.
 */
package app.chat.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.jalnonix.utils.view_util.helper.SimpleCallback;

import dialog.BaseViewDialog;

public final class ThreeOptionClickListener implements View.OnClickListener {
    public final TextView option1View;
    public final BaseViewDialog dialog;
    public final SimpleCallback callback;
    public final TextView option2View;
    public final TextView option3View;

    public ThreeOptionClickListener(TextView option1View, BaseViewDialog dialog, SimpleCallback callback, TextView option2View, TextView option3View) {
        this.option1View = option1View;
        this.dialog = dialog;
        this.callback = callback;
        this.option2View = option2View;
        this.option3View = option3View;
    }

    @Override
    public final void onClick(View v) {
        TextView textView = option1View;
        SimpleCallback callback = this.callback;
        Dialog dialog = this.dialog;

        // The == comparison means this listener must be attached to the exact TextView instances
        // passed to the constructor.
        if (v == textView) {
            dialog.dismiss();
            callback.onResult(0, 1, 0);
        } else if (v == option2View) {
            dialog.dismiss();
            callback.onResult(0, 2, 0);
        } else if (v == option3View) {
            dialog.dismiss();
            callback.onResult(0, 3, 0);
        }
    }
}
