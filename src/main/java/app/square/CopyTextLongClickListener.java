/*
 * Long-pressing a post's text opens a dialog with a single entry, whose handler copies the text
 * through CopyTextDialogListener.
 */
package app.square;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.obmetra.paradise.bean.square.SquareListBean;

public final class CopyTextLongClickListener implements View.OnLongClickListener {
    public final SquareListBean bean;

    public CopyTextLongClickListener(SquareListBean bean) {
        this.bean = bean;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        String[] strArr = {"复制"};
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setItems(strArr, new CopyTextDialogListener(bean));
        builder.create();
        builder.create().show();
        // Returning false leaves the long press unconsumed, so the view may still run its own
        // long-click handling.
        return false;
    }
}
