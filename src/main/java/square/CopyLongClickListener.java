/*
 * On a long press, shows a dialog with one item whose choice copies the holder's text through
 * CopyTextDialogListener.
 */
package square;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

public final class CopyLongClickListener implements View.OnLongClickListener {
    public final SquareAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public CopyLongClickListener(SquareAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View it) {
        String[] items = {"复制"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
        CopyTextDialogListener listener = new CopyTextDialogListener(this.adapter, this.holder);
        builder.setItems(items, listener);
        builder.create();
        builder.create().show();
        // Returning false leaves the long press unconsumed, so a click may still fire when the
        // finger lifts.
        return false;
    }
}
