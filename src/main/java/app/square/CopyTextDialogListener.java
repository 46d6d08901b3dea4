/*
 * Copies a post's text to the system clipboard and shows a confirmation toast when an entry of a
 * dialog is picked.
 */
package app.square;

import android.content.ClipboardManager;
import android.content.DialogInterface;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.square.SquareListBean;

public final class CopyTextDialogListener implements DialogInterface.OnClickListener {
    public final SquareListBean bean;

    public CopyTextDialogListener(SquareListBean bean) {
        this.bean = bean;
    }

    /**
     * The chosen index is ignored, so any entry copies. Null content is turned into an empty
     * string by nullToEmpty before it is set on the clipboard.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ((ClipboardManager) MyApp.appInstance.getSystemService("clipboard")).setText("" + StringUtils.nullToEmpty(bean.getContent()));
        ToastUtil.show(MyApp.appInstance, "文字已复制");
    }
}
