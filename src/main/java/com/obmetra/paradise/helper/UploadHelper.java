/*
 * Runs three steps in order, each started from the previous step's success: save the video's first
 * frame to a cache JPEG, upload the video, then upload the frame. The frame is taken before any
 * network call, so a video with no decodable frame fails without uploading anything. A failure at
 * any step ends with code 1.
 */
package com.obmetra.paradise.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.jalnonix.utils.view_util.helper.SimpleCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Uploads a video and a frame of it as its cover (sm/upload/file through ImageUploadHelper); the
 * callback hears (0, the result, 0), or (0, null, 1) when a step fails.
 */
public final class UploadHelper {

    /** An uploaded file's server path; a video's result carries its cover's. */
    public static final class UploadResult {
        public String url;
        public UploadResult cover;
    }

    private UploadHelper() {
    }

    public static void uploadVideo(Context context, final String path, final SimpleCallback callback) {
        final File coverFile = saveFrame(context, path);
        if (coverFile == null) {
            callback.onResult(0, null, 1);
            return;
        }
        // Type "2" is used for both uploads; mode is "1" for the video and "0" for the cover,
        // matching ImageUploadHelper's mode values.
        ImageUploadHelper.uploadFile(path, "2", "1", new ImageUploadHelper.UploadCallback() {
            @Override
            public void onUploaded(String errorMessage, ArrayList<ImageUploadHelper.UploadResult> videos) {
                if (errorMessage != null || videos.isEmpty()) {
                    callback.onResult(0, null, 1);
                    return;
                }
                // The result is built only after the video succeeds and completed only once the
                // cover succeeds, so the callback never sees a half-filled result.
                final UploadResult result = new UploadResult();
                result.url = videos.get(0).url;
                ImageUploadHelper.uploadFile(coverFile.getPath(), "2", "0", new ImageUploadHelper.UploadCallback() {
                    @Override
                    public void onUploaded(String coverError, ArrayList<ImageUploadHelper.UploadResult> covers) {
                        if (coverError != null || covers.isEmpty()) {
                            callback.onResult(0, null, 1);
                            return;
                        }
                        result.cover = new UploadResult();
                        result.cover.url = covers.get(0).url;
                        callback.onResult(0, result, 0);
                    }
                });
            }
        });
    }

    /** The video's first frame as a JPEG in the cache, or null when it has none. */
    private static File saveFrame(Context context, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // Time 0 is in microseconds, so this is the first frame; a null frame means none could
            // be decoded.
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return null;
            }
            File file = new File(context.getCacheDir(), System.currentTimeMillis() + "_cover.jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Saved as JPEG at quality 90; the file name carries the current millisecond time,
                // so calls in different milliseconds get different files.
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file;
        } catch (Exception e) {
            // Any failure, including a bad data source, yields null, which uploadVideo reports as
            // code 1.
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
    }
}
