/*
 * Drains the pending queue one file at a time: startUpload polls the head, uploads it with
 * ImageUploadHelper.uploadFile and, on success, stores the server url in the item and calls itself
 * again. The callback field must be set before startUpload. It is items, not pending, that the
 * final success call hands over.
 */
package com.obmetra.paradise.helper;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Uploads one job's files (items, in order; pending holds those not yet sent) through
 * ImageUploadHelper and tells the callback once: no error and the items with their server paths
 * (fileName), or the first error.
 */
public final class ImageUploader {
    public UploadCallback callback;
    public ArrayList<UploadResult> items = new ArrayList<>();
    public final LinkedList<UploadResult> pending = new LinkedList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Told the outcome: error null and the uploaded items, or the error message. */
    public interface UploadCallback {
        void onUploadComplete(String error, ArrayList results);
    }

    /** One file of a job: where it is, what it is for, and (once sent) its server path. */
    public static final class UploadResult {
        public String path;
        /** "0" image, "1" video, "2" voice. */
        public String type;
        public String scene;
        public String to;
        public int module;
        public String key;
        public int width;
        public int height;
        public String fileName;
    }

    /** Reads an image's size into the item. */
    public static void setFileInfo(UploadResult result) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds decodes only the header, so no bitmap is allocated and only outWidth
        // and outHeight are filled.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(result.path, options);
        result.width = options.outWidth;
        result.height = options.outHeight;
    }

    /** The name the file is kept under: the time of the upload and the file's own name. */
    public static String generateKey(String path) {
        // Example: the path /sdcard/a.jpg at millisecond time T gives "T_a.jpg"; two calls in the
        // same millisecond for the same name give the same key.
        return System.currentTimeMillis() + "_" + new File(path).getName();
    }

    /** Sends the next pending file; when none is left the callback hears the items. */
    public void startUpload() {
        final UploadResult item = pending.poll();
        if (item == null) {
            callback.onUploadComplete(null, items);
            return;
        }
        // scene is passed as ImageUploadHelper's type, and the item's type as its mode.
        ImageUploadHelper.uploadFile(item.path, item.scene, item.type, new ImageUploadHelper.UploadCallback() {
            @Override
            public void onUploaded(String errorMessage, ArrayList<ImageUploadHelper.UploadResult> uploadResults) {
                if (errorMessage != null || uploadResults.isEmpty()) {
                    // On failure the rest of the queue is dropped and the results argument is
                    // null, so a later startUpload finds nothing pending.
                    pending.clear();
                    callback.onUploadComplete(errorMessage == null ? "上传失败" : errorMessage, null);
                    return;
                }
                item.fileName = uploadResults.get(0).url;
                startUpload();
            }
        });
    }
}
