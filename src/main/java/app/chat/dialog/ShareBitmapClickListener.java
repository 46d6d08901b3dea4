/*
 * Turns on the drawing cache of the stored view, takes its bitmap, and hands it to
 * DialogUtils.saveBitmapToGallery with the stored context. The clicked view is ignored; the
 * captured one is fixed at construction.
 */
package app.chat.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import dialog.DialogUtils;

public final class ShareBitmapClickListener implements View.OnClickListener {
    public final View view;
    public final Context context;

    public ShareBitmapClickListener(Context context, View view) {
        this.view = view;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        View view = this.view;
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = view.getDrawingCache();
        DialogUtils.saveBitmapToGallery(context, bitmap);
    }
}
