/*
 * Carries out requests coming from the web page by result code. Code 0 shows or hides the right
 * icon, 1 hides the action bar, and 2 saves a snapshot of the page as a JPEG into the gallery.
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

public final class WebViewCallback implements SimpleCallback {

    public final WebViewActivity webViewActivity;

    public WebViewCallback(WebViewActivity webViewActivity) {
        this.webViewActivity = webViewActivity;
    }

    @Override
    public void onResult(int resultCode, Object obj, int requestCode) {
        // The cast runs for every code, so obj must be null or a Boolean. Code 0 also unboxes it,
        // so there it must be non-null.
        Boolean isShowBack = (Boolean) obj;
        if (resultCode == 0) {
            if (isShowBack) {
                webViewActivity.rightIcon.setVisibility(View.GONE);
            } else {
                webViewActivity.rightIcon.setVisibility(View.VISIBLE);
            }
        } else if (resultCode == 1) {
            webViewActivity.setActionBarVisibility(View.GONE);
        } else if (resultCode == 2) {
            Picture picture = webViewActivity.webView.capturePicture();
            int width = picture.getWidth();
            int height = picture.getHeight();
            Bitmap bitmap = null;
            // An empty page yields no bitmap, so nothing is saved. RGB_565 uses two bytes per
            // pixel, so a 1080 by 5000 capture takes about 10.8 MB.
            if (width > 0 && height > 0) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                picture.draw(canvas);
            }
            if (bitmap == null) {
                return;
            }
            File dirFile = new File(ServerApi.imageDir);
            if (!dirFile.exists()) {
                // mkdir creates only the last directory level, so the parent of ServerApi.imageDir
                // must already exist.
                dirFile.mkdir();
            }
            // Naming by the current time in milliseconds gives each save its own file when saves
            // fall in different milliseconds.
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(dirFile, fileName);
            try {
                FileOutputStream out = new FileOutputStream(file);
                // JPEG quality 80 trades some detail for a smaller file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.flush();
                out.close();
                // 其次把文件插入到系统图库
                MediaStore.Images.Media.insertImage(webViewActivity.getContentResolver(),
                        file.getAbsolutePath(), fileName, null);

                // 最后通知图库更新
                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                webViewActivity.sendBroadcast(intent);
            } catch (IOException e) {
                e.printStackTrace();
            }

            Toast.makeText(webViewActivity, "图片已经保存到相册，请前往相册分享", Toast.LENGTH_LONG).show();

        }

    }
}
