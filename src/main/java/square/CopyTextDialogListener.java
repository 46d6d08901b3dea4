/*
 * Copies the text shown in the holder's content view to the system clipboard when a dialog item is
 * chosen, then shows a toast. The holder must be a SquareBaseHolder, and the adapter's context
 * supplies both the clipboard service and the toast.
 */
package square;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.view_util.ToastUtil;

import app.square.SquareBaseHolder;

public final class CopyTextDialogListener implements DialogInterface.OnClickListener {
    public final SquareAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public CopyTextDialogListener(SquareAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog has a single item, so which is not checked.
        Context context = this.adapter.context;
        Object systemService = context.getSystemService("clipboard");
        ClipboardManager clipboardManager = (ClipboardManager) systemService;
        clipboardManager.setText((CharSequence) ((SquareBaseHolder) this.holder).contentText.getText().toString());
        ToastUtil.show(context, "文字已复制");
    }
}
