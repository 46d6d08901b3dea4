/*
 * Downloads files over HTTP into a disk LRU cache, decrypts them, and stores the result as a
 * second cache entry that callers look up by URL. A single instance is created by init and
 * returned by getInstance. start wraps the caller's callback and passes it to download, which
 * returns at once if a media entry already exists. Otherwise download streams the response body
 * into a "zip" entry, then unzpi decrypts that file and copies the output into a "media" entry
 * that getPath resolves. Progress, success and failure are mostly posted to a main-looper Handler,
 * which removeDownload clears together with all HTTP calls.
 */
package com.jalnonix.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.UserSession;
import com.dratafen.c_cplusplus.CXXTEA;
import com.jalnonix.utils.disklru.DiskLruCache;
import com.jalnonix.utils.view_util.DownloadUtil;
import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.helper.SimpleCallback;

import app.analytics.events.StringFormatUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipInputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadAndDecodeUtils {

    public int singleTaskId = 0;
    private static String defaultSaveRootPath;
    private static DownloadAndDecodeUtils instance;
    /**
     * Shared by every download; release and removeDownload cancel calls through its dispatcher.
     */
    private final OkHttpClient okHttpClient;
    private Context mContext;

    public String mSinglePath;
    private String singleFileSaveName;
    /**
     * The URL given to init, later passed to FileUtils.getTempFile to build the decryption output
     * path.
     */
    private String mTempUrl;
    /**
     * Opened once in the constructor; each entry has a single file, so every read and write uses
     * index 0.
     */
    private DiskLruCache mDiskLruCache = null;
    /**
     * Created lazily by getHandler on the main looper, so posted listener and callback runnables
     * run on the UI thread.
     */
    public Handler mHandler = null;

    /**
     * The save root plus "global"; download receives it as saveDir.
     */
    public String mSaveFolder = null;

    /**
     * Runs only through init, so the cache directory is opened once per process.
     */
    private DownloadAndDecodeUtils(Context context, String url) {
        mContext = context;
        mTempUrl = url;
        okHttpClient = new OkHttpClient();
        mSaveFolder = getDefaultSaveRootPath(context) + File.separator + "global";
        openDiskLru();
    }

    /**
     * Returns true only after the decrypted data is committed under the media key, and false on
     * any IOException. Precondition: download has already committed the zip entry for the same
     * URL, because the snapshot path is read first. The last path segment of bas, for "a/b/c.zip"
     * the text "c.zip", is passed to the decrypt call along with the two session values.
     */
    public boolean unzpi(String bas) {
        DiskLruCache.Editor editor = null;
        String mediaResKey = null;
        try {
            String str = mDiskLruCache.get(getZipResKey(bas)).getFile(0).getAbsolutePath();
            String tempFile = FileUtils.getTempFile(mTempUrl, str);
            String substring = bas.substring(bas.lastIndexOf("/") + 1, bas.length());
            EDLog.d("文件解密结果：" + CiphertextToDecode.c_fileDecrypt(str, tempFile, UserSession.getInstance().
                    fileValue, UserSession.getInstance().call_value, substring));
            // Only index 0 is written because the cache holds one file per entry.
            byte[] buf = new byte[1024];
            int len;
            int latestIndex = 0;
            mediaResKey = getMediaResKey(bas);
            DiskLruCache.Editor edit = mDiskLruCache.edit(mediaResKey);
            editor = edit;
            OutputStream outputStream = edit.newOutputStream(latestIndex);
            // copy either the decrypted temp file or the original file into the media cache entry
            InputStream fins;
            // Whichever file is chosen here is copied byte for byte into the media entry.
            if (CXXTEA.checkPress(UserSession.getInstance().call_value, 40)) {
                fins = new FileInputStream(new File(tempFile));
            } else {
                fins = new FileInputStream(new File(str));
            }
            while ((len = fins.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            outputStream.flush();
            outputStream.close();
            editor.commit();
            // Cleared after commit so the catch block does not abort an entry that is already
            // committed.
            editor = null;
            mDiskLruCache.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }

            return false;
        }
    }

    /**
     * Static bridges let the anonymous OkHttp callback reach private instance methods.
     */
    public static Handler getHandler(DownloadAndDecodeUtils o) {
        return o.getHandler();
    }

    public static DiskLruCache.Editor getEditor(DownloadAndDecodeUtils o, DiskLruCache.Editor editor, String value) {
        return o.geteditor(editor, value);
    }

    /**
     * Formats each byte as two lowercase hex digits. The mask turns the signed byte into 0–255, so
     * -1 becomes "ff", and a leading zero is added when needed, so 10 becomes "0a".
     */
    private String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * Checks the media cache first and reports success at once, on the caller's thread, on a hit.
     * On a miss the request is tagged so release can cancel it later, and the response is handled
     * on an OkHttp worker thread. Only onDownloadSuccess after decryption and the posted results
     * come through the main Handler. A transport failure calls onDownloadFailed directly on the
     * worker thread.
     */
    private void download(final String url, final Object tag, final String saveDir, final DownloadUtil.OnDownloadListener listener) {
        if (url == null) return;
        String path = getPath(url);
        if (path != null) {
            if (listener != null) {
                listener.onDownloadSuccess();
            }
            return;
        }
        // A one-element array so the anonymous callback can assign the editor and the finally
        // block can see whether it is still open.
        final DiskLruCache.Editor[] editor = {null};
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.tag(tag);
        Call call = okHttpClient.newCall(builder.build());
        //异步请求
        call.enqueue(new Callback() {
            //请求失败的回调方法
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onDownloadFailed();
                }
            }

            //请求成功的回调方法
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                OutputStream os = null;
                InputStream is = null;
                try {
                    ResponseBody body = response.body();
                    // A non-2xx status is turned into an IOException, which the outer catch
                    // reports as a failure.
                    if (!response.isSuccessful()) {
                        body.close();
                        throw new IOException("Unexpected response code " + response.code());
                    }
                    is = body.source().inputStream();
                    // Opens the editor for the zip key of this URL; the download is written there
                    // first and moved to the media key only by unzpi.
                    editor[0] = getEditor(DownloadAndDecodeUtils.this, editor[0], url);
                    long total = body.contentLength();
                    try {
                        os = editor[0].newOutputStream(0);
                        byte[] buffer = new byte[1024];
                        int len;
                        int sum = 0;
                        while ((len = is.read(buffer)) != -1) {
                            os.write(buffer, 0, len);
                            sum += len;
                            // A percentage of the declared body length, for example 512 of 2048
                            // bytes gives 25. One runnable is posted per buffer read.
                            final int progress = (int) (sum * 1.0f / total * 100);
                            //下载中
                            getHandler(DownloadAndDecodeUtils.this).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onDownloading(progress);
                                    }
                                    EDLog.d("下载中：" + progress);
                                }
                            });
                        }
                        os.flush();
                        editor[0].commit();
                        // Nulling after commit keeps the catch and finally blocks from aborting
                        // the finished entry.
                        editor[0] = null;
                        //下载完成
                        os.close();
                        // Decryption runs on this worker thread, and its result decides which
                        // listener method is posted.
                        if (unzpi(url)) {
                            getHandler(DownloadAndDecodeUtils.this).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onDownloadSuccess();
                                    }
                                    EDLog.d("下载完成");
                                }
                            });
                        } else {
                            getHandler(DownloadAndDecodeUtils.this).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onDownloadFailed();
                                    }
                                    EDLog.d("下载完成");
                                }
                            });
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        if (editor[0] != null) {
                            editor[0].abort();
                        }
                        body.close();
                        if (listener != null) {
                            listener.onDownloadFailed();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        if (editor[0] != null) {
                            editor[0].abort();
                        }
                        body.close();
                        if (listener != null) {
                            listener.onDownloadFailed();
                        }

                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onDownloadFailed();
                    }
                    if (editor[0] != null) {
                        editor[0].abort();
                    }
                    e.printStackTrace();
                    EDLog.d("下载错误");
                } finally {
                    if (editor[0] != null) {
                        editor[0].abort();
                    }

                    if (os != null) {
                        os.close();
                    }

                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }


                }
            }
        });
    }

    /**
     * Supplies the cache version for DiskLruCache.open; falls back to 1 if the package cannot be
     * found.
     */
    private int getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 1;
    }


    /**
     * A cached root is used when set. Otherwise the external cache dir is used if it exists,
     * storage is mounted and the external storage directory reports free space, and the internal
     * cache dir is used if not.
     */
    public static String getDefaultSaveRootPath(Context context) {
        if (!TextUtils.isEmpty(defaultSaveRootPath)) {
            return defaultSaveRootPath;
        }

        if (context.getExternalCacheDir() != null
                && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                && Environment.getExternalStorageDirectory().getFreeSpace() > 0) {
            return context.getExternalCacheDir().getAbsolutePath();
        } else {
            return context.getCacheDir().getAbsolutePath();
        }
    }


    /**
     * Returns null when external storage is neither mounted nor non-removable; otherwise uses
     * uniqueName under the external cache dir, or under the internal one if the external one is
     * missing.
     */
    private File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            if (context.getExternalCacheDir() != null) {
                cachePath = context.getExternalCacheDir().getPath();
            } else {
                cachePath = context.getCacheDir().getPath();
            }
        } else {
            return null;
        }

        return new File(cachePath + File.separator + uniqueName);

    }

    private Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    /**
     * Reads to end of stream in 4 KB chunks and leaves the input open for the caller to close.
     */
    public static byte[] toByteArray(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
        }
        return output.toByteArray();
    }

    /**
     * Throws until init has run once.
     */
    public static DownloadAndDecodeUtils getInstance() {
        if (null == instance) {
            throw new NullPointerException("DownloadUtils is most init");
        }

        return instance;
    }


    /**
     * Text after the last "/", for example "c.zip" from "a/b/c.zip". With no slash, lastIndexOf
     * gives -1, so the whole string is returned.
     */
    public static String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Stores the application context rather than the caller's. Later calls keep the first
     * instance, so their URL is ignored.
     */
    public static void init(Context context, String url) {
        if (null == instance) {
            instance = new DownloadAndDecodeUtils(context.getApplicationContext(), url);
        }
    }

    /**
     * Cancels every queued and running call and drops all runnables pending on the main Handler,
     * so undelivered progress and result posts are discarded too.
     */
    public void removeDownload() {
        if (okHttpClient != null) {
            okHttpClient.dispatcher().cancelAll();
        }

        getHandler().removeCallbacksAndMessages(null);
    }


    /**
     * Cancels only queued and running calls whose request tag equals tag; tag must not be null.
     */
    public void release(Object tag) {
        if (okHttpClient != null) {
            for (Call call : okHttpClient.dispatcher().queuedCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }

            for (Call call : okHttpClient.dispatcher().runningCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }


    /**
     * Untagged form, so release cannot target these downloads by tag.
     */
    public void start(String url, SimpleCallback<String> sc) {
        start(url, null, new WeakReference<SimpleCallback<String>>(sc));
    }

    /**
     * Turns listener events into onResult codes: 1 with progress 100 on success, 2 with the
     * percentage while downloading, and 3 with 0 on failure. Each use rechecks the weak reference,
     * so a collected callback is skipped silently.
     */
    public void start(final String url, Object tag, final WeakReference<SimpleCallback<String>> callback) {
        if (StringUtils.isNullOrEmpty(url)) return;
        download(url, tag, mSaveFolder, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                getHandler(DownloadAndDecodeUtils.this).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null && callback.get() != null) {
                            callback.get().onResult(1, url, 100);
                        }
                    }
                });
            }

            @Override
            public void onDownloading(final int progress) {
                // Not posted again because download already calls onDownloading from a runnable on
                // the main Handler.
                if (callback != null && callback.get() != null) {
                    callback.get().onResult(2, url, progress);
                }

            }

            @Override
            public void onDownloadFailed() {
                getHandler(DownloadAndDecodeUtils.this).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null && callback.get() != null) {
                            callback.get().onResult(3, url, 0);
                        }

                    }
                });


            }
        });
    }

    /**
     * An MD5 digest gives a 32-character hex key that is safe as a file name for any URL. If MD5
     * is unavailable, String.hashCode is used, which can collide.
     */
    private String hashKeyForDisk(String key) {
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(key.getBytes());
            cacheKey = bytesToHexString(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    /**
     * The media and zip keys for one URL differ only in the tag passed to concat, so the
     * downloaded file and the decrypted copy are stored as separate entries.
     */
    public String getMediaResKey(String url) {
        url = StringFormatUtil.concat(url, "media");
        return hashKeyForDisk(url);
    }

    public String getZipResKey(String url) {
        url = StringFormatUtil.concat(url, "zip");
        return hashKeyForDisk(url);
    }


    /**
     * Returns the editor that was passed in, here null, if edit throws.
     */
    private DiskLruCache.Editor geteditor(DiskLruCache.Editor editor, String url) {
        try {
            editor = mDiskLruCache.edit(getZipResKey(url));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return editor;
    }

    private void openDiskLru() {
        File cacheDir = new File(getDefaultSaveRootPath(mContext) + File.separator + "global"
                + File.separator + "media_file");
        try {
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // The size limit 100 * 1024 * 1024 * 5 is 524,288,000 bytes and still fits in an int.
            // A value count of 1 means one file per entry. If open throws, the field stays null.
            mDiskLruCache = DiskLruCache.open(cacheDir, getAppVersion(mContext), 1, 100 * 1024 * 1024 * 5);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the media entry's file path, or null when there is no entry. A null URL is turned
     * into an empty string before hashing.
     */
    public String getPath(String url) {
        DiskLruCache.Snapshot snapShot = null;
        try {
            snapShot = mDiskLruCache.get(getMediaResKey(StringUtils.nullToEmpty(url)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (snapShot == null) return null;
        return snapShot.getFile(0).getAbsolutePath();
    }

    /**
     * Reads every zip entry fully but keeps only the last one's bytes. The result is null if there
     * are no entries, or if an exception comes before the first entry finishes.
     */
    private byte[] unZip(ZipInputStream zis) {
        byte[] retByte = null;
        try {
            while (zis.getNextEntry() != null) {
                byte[] buf = new byte[1024];
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                int count = 0;
                while ((count = zis.read(buf, 0, 1024)) != -1) {
                    bos.write(buf, 0, count);
                }
                retByte = bos.toByteArray();
                bos.flush();
                bos.close();
            }
            zis.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return retByte;
    }

    /**
     * Does the same as unZip: only the bytes of the last complete entry are returned, and the
     * stream is closed after the loop.
     */
    public byte[] downloadStream(ZipInputStream zis) {
        byte[] retByte = null;
        try {
            while (zis.getNextEntry() != null) {
                byte[] buf = new byte[1024];

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                int count = 0;
                while ((count = zis.read(buf, 0, 1024)) != -1) {
                    bos.write(buf, 0, count);
                }
                retByte = bos.toByteArray();
                bos.flush();
                bos.close();
            }
            zis.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return retByte;
    }

    /**
     * mkdirs returns false when the path already exists or cannot be made. In that case
     * createNewFile runs, which creates a file only if nothing exists at that path. The absolute
     * path is returned either way.
     */
    private String isExistDir(String saveDir) throws IOException {
// 下载位置
        File downloadFile = new File(saveDir);
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        return downloadFile.getAbsolutePath();
    }


}
