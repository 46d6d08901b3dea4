/*
 * Reads each file fully into memory, Base64-encodes it and posts it as a form field. The next file
 * is sent only from the previous response's callback, so uploads run strictly one at a time and in
 * list order. All public variants feed upload, which starts next at index 0 with one result list
 * that the whole chain shares.
 */
package com.obmetra.paradise.helper;

import android.util.Base64;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.config.ApiUrls;
import okhttp3.Call;

/**
 * Uploads local files (images, videos, voice) to the server one after another (sm/upload/file)
 * and hands the server's paths of all of them to the callback; the first failure stops the
 * upload and is handed on as the error message.
 */
public final class ImageUploadHelper {

    /** Told the outcome: errorMessage null and one UploadResult per file, in order, on success. */
    public interface UploadCallback {
        /**
         * On failure, errorMessage is set and uploadResults holds only the files uploaded before
         * the failing one.
         */
        void onUploaded(String errorMessage, ArrayList<UploadResult> uploadResults);
    }

    /** One uploaded file: the path the server keeps it under. */
    public static class UploadResult {
        /**
         * next fills url and resourcePath with the same value, and fileName with the local file's
         * name.
         */
        public String url;
        public String resourcePath;
        public String fileName;
    }

    private ImageUploadHelper() {
    }

    /**
     * Uploads the files of paths. type is the kind of use the server files them under, mode how
     * they are sent ("0" image, "1" video, "2" voice).
     */
    public static void upload(List paths, String type, String mode, UploadCallback callback) {
        List<String> files = new ArrayList<>();
        for (Object path : paths) {
            files.add(String.valueOf(path));
        }
        next(files, 0, type, mode, new ArrayList<UploadResult>(), callback);
    }

    /**
     * uploadFiles, uploadImages, uploadFile and uploadVoice all end in upload with the same
     * arguments; the single-path ones wrap the path in a one-element list.
     */
    public static void uploadFiles(List paths, String type, String mode, UploadCallback callback) {
        upload(paths, type, mode, callback);
    }

    public static void uploadImages(List paths, String type, String mode, UploadCallback callback) {
        upload(paths, type, mode, callback);
    }

    public static void uploadFile(String path, String type, String mode, UploadCallback callback) {
        upload(Collections.singletonList(path), type, mode, callback);
    }

    public static void uploadVoice(String path, String type, String mode, UploadCallback callback) {
        upload(Collections.singletonList(path), type, mode, callback);
    }

    private static void next(final List<String> files, final int index, final String type, final String mode,
                             final ArrayList<UploadResult> results, final UploadCallback callback) {
        // Reaching the end reports success; an empty path list reports null and an empty list at
        // once, without any request.
        if (index >= files.size()) {
            callback.onUploaded(null, results);
            return;
        }
        final File file = new File(files.get(index));
        String data;
        try {
            // NO_WRAP keeps the Base64 text on one line; every 3 bytes become 4 characters, so the
            // field is about a third larger than the file.
            data = Base64.encodeToString(read(file), Base64.NO_WRAP);
        } catch (IOException e) {
            callback.onUploaded("文件读取失败", results);
            return;
        }
        // A null type or mode is sent as an empty string, and name is the local file name.
        OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "sm/upload/file")
                .addParams("type", type == null ? "" : type)
                .addParams("mode", mode == null ? "" : mode)
                .addParams("name", file.getName())
                .addParams("data", data)
                .build()
                .execute(new Callback<BaseModel<Map<String, String>>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        callback.onUploaded("上传失败", results);
                    }

                    @Override
                    public void onResponse(BaseModel<Map<String, String>> response) {
                        // A null response, a code other than 200 or a null getP() stops the chain;
                        // when there is a response, the message comes from getM().
                        if (response == null || response.getC() != 200 || response.getP() == null) {
                            callback.onUploaded(response == null ? "上传失败" : response.getM(), results);
                            return;
                        }
                        UploadResult result = new UploadResult();
                        result.url = response.getP().get("url");
                        result.resourcePath = result.url;
                        result.fileName = file.getName();
                        results.add(result);
                        // Recursing with index + 1 keeps the same results list, so the final
                        // callback sees every file's entry in order.
                        next(files, index + 1, type, mode, results, callback);
                    }
                });
    }

    private static byte[] read(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // The loop stops at the first read that returns 0 or -1, copying each 8 KB chunk into
            // a growing in-memory stream.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
