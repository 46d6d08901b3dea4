/*
 * Downloads a URL into a file with a shared OkHttpClient, reporting progress and the outcome
 * through OnDownloadListener. It also provides static string helpers that split a URL at its last
 * '/' and rework file extensions. The request is enqueued asynchronously, so listener calls arrive
 * on OkHttp's callback thread, not on the caller's thread.
 */
package com.jalnonix.utils.view_util;

import com.jalnonix.utils.StringUtils;

import app.analytics.events.StringFormatUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;
    /**
     * Default output file name, used by the three-argument download overload.
     */
    private String zipFile = "zipfile.zip";

    private DownloadUtil() {
        this.okHttpClient = new OkHttpClient();
    }

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }

        return downloadUtil;
    }

    /**
     * With no '/' present, lastIndexOf gives -1, so the whole url is returned.
     */
    public static String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 从URL中提取域名（包含最后的'/'字符）
     *
     * @param url 完整的URL（例如："https://example.com/path/to/file"）
     * @return 提取的部分（例如："https://example.com/path/to/"）
     */
    public static String getDomainFromUrl(String url) {
        // With no '/' present, this returns an empty string.
        return url.substring(0, url.lastIndexOf("/") + 1);
    }

    /**
     * 从URL中提取文件名并处理扩展名为".m3u8"
     *
     * @param url 完整的URL
     * @return 处理后的文件名（例如："file.m3u8"）
     */
    public static String getNameAndModifySuffixFromUrl(String url) {
        // Example: "a/b/video.ts" gives fileName "video.ts" and baseName "video". A name with no
        // dot is kept whole before ".m3u8" is handed to appendSuffix.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        int lastDotIndex = fileName.lastIndexOf(".");
        String baseName = (lastDotIndex != -1) ? fileName.substring(0, lastDotIndex) : fileName;
        return StringFormatUtil.appendSuffix(baseName, ".m3u8");
    }

    /**
     * Follows exactly the same steps as getNameAndModifySuffixFromUrl.
     */
    public static String getNameFromUrlAtM3u8(String url) {
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        int lastDotIndex = fileName.lastIndexOf(".");
        String baseName = (lastDotIndex != -1) ? fileName.substring(0, lastDotIndex) : fileName;
        return StringFormatUtil.appendSuffix(baseName, ".m3u8");
    }

    public static String convertPath(String path) {
        // Acts only when the last '.' comes after the last '/', that is, when the final segment
        // has an extension. Example: "/data/x.zip" becomes "/data/x" plus "/". A null path, or a
        // path whose only dot sits in a directory name, is returned unchanged.
        if (path != null && path.lastIndexOf(".") > path.lastIndexOf("/")) {
            String substring = path.substring(0, path.lastIndexOf("."));
            return StringFormatUtil.appendSuffix(substring, "/");
        } else {
            return path;
        }
    }

    private String isExistDir(String saveFile) throws IOException {
        File downloadFile = new File(saveFile);
        // mkdirs returns false when the directory already exists or cannot be made. createNewFile
        // then returns false without any change if something already exists at that path. The
        // absolute path is returned in every case.
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        return downloadFile.getAbsolutePath();
    }

    public void download(final String url, final String saveDir, final DownloadUtil.OnDownloadListener listener) {
        download(url, saveDir, zipFile, listener);
    }

    /**
     * A null or empty url is only logged. The listener is not called, so callers get no failure
     * callback in that case.
     */
    public void download(final String url, final String saveDir, final String zipFile, final DownloadUtil.OnDownloadListener listener) {
        if (StringUtils.isNullOrEmpty(url)) {
            EDLog.e("下载器接收到 null Url 已经终止下载");
        } else {
            final OkHttpClient client = this.okHttpClient;
            Request.Builder builder = new Request.Builder();
            builder.url(StringUtils.nullToEmpty(url));
            Request request = builder.build();
            Call call = client.newCall(request);
            ((Call)call).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (listener != null) {
                        listener.onDownloadFailed();
                    }

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    byte[] buf = new byte[2048];
                    InputStream is = null;
                    FileOutputStream fos = null;
                    // Resolved before the try block, so the catch below covers only the body read
                    // and the file writes.
                    String savePath = isExistDir(saveDir);

                    try {
                        is = response.body().source().inputStream();
                        // A non-2xx status is turned into an IOException so that it takes the same
                        // catch path and calls onDownloadFailed.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        long total = response.body().contentLength();
                        File file =new File(savePath,zipFile);
                        fos = new FileOutputStream(file);
                        long sum = 0L;

                        int len;
                        while((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += (long)len;
                            // Example: total 10000 bytes, after the first 2048-byte chunk gives
                            // 2048 / 10000 * 100 = 20.48, which the int cast truncates to 20.
                            int progress = (int)((float)sum * 1.0F / (float)total * 100.0F);
                            if (listener != null) {
                                listener.onDownloading(progress);
                            }

                            EDLog.d("下载中：" + progress);
                        }

                        fos.flush();
                        if (listener != null) {
                            listener.onDownloadSuccess();
                        }

                        EDLog.d("下载完成");
                    } catch (Exception e) {
                        if (listener != null) {
                            listener.onDownloadFailed();
                        }

                        EDLog.d("下载错误");
                    } finally {
                        // Each stream is closed in its own try, so a failure closing one does not
                        // skip the other.
                        try {
                            if (is != null) {
                                is.close();
                            }
                        } catch (IOException ignored) {
                        }

                        try {
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException ignored) {
                        }

                    }
                }
            });
        }
    }

    /**
     * On success, onDownloading is called once per chunk read and then onDownloadSuccess is called
     * once. On an OkHttp failure or an exception in the try block, onDownloadFailed is called.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
