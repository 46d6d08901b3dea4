/*
 * A plain pair with public fields; both stay null until the code that builds the dialog assigns
 * them.
 */
package dialog;

import android.app.Dialog;
import android.view.View;

/**
 * A dialog together with the click listener of its choices; a tap closes the dialog, then the
 * listener runs.
 */
public final class DialogHolder {
    public Dialog dialog;
    public View.OnClickListener clickListener;
}
