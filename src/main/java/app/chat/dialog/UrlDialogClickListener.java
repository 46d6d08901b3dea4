/*
 * Handles the two image buttons of a link dialog. Cancel dismisses the dialog. The link button
 * opens url with a browsable ACTION_VIEW intent and leaves the dialog open, so the user can return
 * to it.
 */
package app.chat.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.jalnonix.utils.StringUtils;

import dialog.BaseViewDialog;

public final class UrlDialogClickListener implements View.OnClickListener {
    public final ImageView cancelView;
    public final BaseViewDialog dialog;
    public final ImageView linkView;
    public final String url;
    public final Context context;

    public UrlDialogClickListener(ImageView cancelView, BaseViewDialog dialog, ImageView linkView, String url, Context context) {
        this.cancelView = cancelView;
        this.dialog = dialog;
        this.linkView = linkView;
        this.url = url;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        if (v == cancelView) {
            dialog.dismiss();
        } else if (v == linkView) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // A null url is replaced by an empty string before parsing, so Uri.parse is never
                // handed null.
                intent.setData(Uri.parse(StringUtils.nullToEmpty(url)));
                context.startActivity(intent);
            } catch (Exception e) {
                com.google.android.gms.common.internal.ToastHelper.show("跳转失败，请重试");
                e.printStackTrace();
            }
        }
    }
}
