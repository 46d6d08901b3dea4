/*
 * Carries out commands from the H5 page in NativeH5Activity, chosen by type. Type 0 toggles the
 * right toolbar icon and type 1 hides the action bar. Type 2 captures the web view as an image,
 * saves it as a JPEG in ServerApi.imageDir, adds it to the media store and announces it to the
 * media scanner. Other types are ignored.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.server.ServerApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class NativeH5ShareListener implements SimpleCallback<Boolean> {
    public final NativeH5Activity activity;
    public NativeH5ShareListener(NativeH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int type, Boolean show, int resultCode) {
        int i = NativeH5Activity.DEFAULT_INDEX;
        NativeH5Activity nativeH5Activity = activity;
        if (type == 0) {
            // The flag works inversely to visibility: true hides the icon and false shows it.
            if (show) {
                nativeH5Activity.rightIcon.setVisibility(View.GONE);
            } else {
                nativeH5Activity.rightIcon.setVisibility(View.VISIBLE);
            }
        } else if (type ==1) {
            nativeH5Activity.setActionBarVisibility(View.GONE);

        } else if (type == 2) {
            // 截图
            Picture picture = nativeH5Activity.webView.capturePicture();
            int width = picture.getWidth();
            int height = picture.getHeight();
            Bitmap bitmap = null;
            // The bitmap stays null when the picture has no size, and nothing is saved then.
            if ((width > 0) && (height > 0)) {
                // RGB_565 uses two bytes per pixel and no alpha, so a 1080 by 4000 capture needs
                // about 8.6 MB.
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                picture.draw(canvas);
            }
            if (bitmap == null) {
                return;
            }
            File file = new File(ServerApi.imageDir);
            if (!file.exists()) {
                // mkdir creates only the last directory, so the parent of imageDir must already
                // exist.
                file.mkdir();
            }
            // A millisecond timestamp names the file, so each capture gets a new file unless two
            // run in the same millisecond.
            String name = System.currentTimeMillis() + ".jpg";
            File screenShotFile = new File(file, name);
            try {
                FileOutputStream fops = new FileOutputStream(screenShotFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fops);
                fops.flush();
                fops.close();
                // insertImage registers the image with the gallery using the file name as title,
                // and the scan broadcast asks the media scanner to index the file path.
                MediaStore.Images.Media.insertImage(nativeH5Activity.getContentResolver(), screenShotFile.getAbsolutePath(), name, null);
                Uri uri = Uri.fromFile(screenShotFile);
                nativeH5Activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (IOException e) {
                e.printStackTrace();
            }
            Toast.makeText(nativeH5Activity, "图片已经保存到相册，请前往相册分享", Toast.LENGTH_LONG).show();
        }
    }

}
