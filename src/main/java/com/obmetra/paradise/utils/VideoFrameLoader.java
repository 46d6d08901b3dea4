/*
 * Produces a preview image for a video and shows it in an ImageView. extractFrame saves a frame of
 * a local video as a JPEG in the cache directory. The load methods show a cached file at once or,
 * on a cache miss, tag the view with the video key and hand the download to a RemoteFrameDecoder.
 * Its callback later loads the result on the main thread. Instance fields keep the context, cache
 * path and skipCrop of the latest call.
 */
package com.obmetra.paradise.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jalnonix.utils.DownloadAndDecodeUtils;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.R;
import com.obmetra.paradise.server.ServerApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import image.ImageLoader;

public final class VideoFrameLoader {

    /**
     * Returns null for an empty path, for a source the retriever cannot read, or when writing the
     * JPEG fails. Otherwise it returns the absolute path of a new cacheDir file named after the
     * current time in milliseconds.
     */
    public static String extractFrame(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) return null;
        Bitmap frame = null;
        String result = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            frame = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
        } catch (RuntimeException e) {
        } finally {
            // The retriever is released whether or not decoding worked. An IOException from
            // release is rethrown unchecked, and other runtime failures there are ignored.
            try {
                retriever.release();
            } catch (RuntimeException e) {
            } catch (IOException throwable) {
                throw new RuntimeException(throwable);
            }
        }
        if (frame != null) {
            File frameFile = new File(ServerApi.cacheDir + System.currentTimeMillis() + ".jpg");
            if (frameFile.exists()) frameFile.delete();   //先删除 再重新存入
            try {
                FileOutputStream fos = new FileOutputStream(frameFile);
                frame.compress(Bitmap.CompressFormat.JPEG, 85, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                return null;
            }
            return frameFile.getAbsolutePath();
        }
        return result;
    }

    /**
     * Each call replaces context, cachePath and executor on this instance. skipCrop is not set
     * here, so remote decodes use whatever loadFrameSync last stored, or false.
     */
    public void loadFrame(Context context, ImageView imageView, String key, String fileName, String clipType) {
        executor = Executors.newFixedThreadPool(1);
        this.context = context;

        if (TextUtils.isEmpty(fileName)) { //空文件 直接return
            return;
        }
        cachePath = ServerApi.cacheDir + fileName;
        File cacheFile = new File(cachePath);
        imageView.setImageDrawable(null); //先清除
        try {
            // A missing cache file means the frame must come from the remote key. The view is
            // tagged first so that FrameLoadRunnable can later discard the result if the view has
            // been reused.
            if (!cacheFile.exists()) {
                imageView.setTag(R.id.video_image_id, key);
                new RemoteFrameDecoder(imageView, cachePath, this.context, clipType, this.skipCrop).decodeRemote(key);
            } else {
                //剪切
                if (clipType.equals("1")) {
                    // Unlike loadFrameSync, this cached branch applies MediaGridAdapter for clip
                    // type "1" without checking skipCrop.
                    ImageLoader.ImageRequest builder = ImageLoader.withContext(this.context);
                    builder.url = cacheFile.getAbsolutePath();
                    builder.requestOptions = new RequestOptions()
                            .transform(new CenterCrop(), new MediaGridAdapter());
                    builder.into2(imageView);
                } else {
                    if (cacheFile.getAbsoluteFile() != null) {
                        ImageLoader.ImageRequest builder = ImageLoader.withContext(this.context);
                        builder.url = cacheFile.getAbsolutePath();
                        builder.requestOptions = new RequestOptions()
                                .transform(new CenterCrop());
                        builder.into2(imageView);
                    }

                }
            }
        } catch (Exception e) {
        }
    }
    /**
     * Shared by the load methods and overwritten by each call, so one loader reflects only its
     * latest request.
     */
    public Context context;
    public ExecutorService executor;
    public String cachePath;
/**
 * Same flow as loadFrame, but it records skipCrop, builds the cache path from cachePath and tags
 * the view with videoFileName. On a cache miss, the image appears only later, through the download
 * callback.
 */
public void loadFrameSync(String videoFileName, String cachePath, ImageView imageView, Context context, String clipType, boolean skipCrop) {

    executor = Executors.newFixedThreadPool(1);
    this.context = context;
    this.skipCrop = skipCrop;

    if (TextUtils.isEmpty(cachePath)) { // 空文件 直接返回
        return;
    }

    this.cachePath = ServerApi.cacheDir + cachePath;
    imageView.setImageDrawable(null); // 先清除
    File cacheFile = new File(this.cachePath);

    if (!cacheFile.exists()) {
        imageView.setTag(R.id.video_image_id, videoFileName);
        try {
            new RemoteFrameDecoder(imageView, this.cachePath, this.context, clipType, skipCrop).decodeRemote(videoFileName);
        } catch (Exception e) {
        }
    } else {
        // 剪切
        boolean isNotThumb = clipType.equals("1");
        try {
            // skipCrop turns clip type "1" back into a plain CenterCrop load.
            if (isNotThumb && !skipCrop) {
                ImageLoader.ImageRequest builder = ImageLoader.withContext(this.context);
                builder.url = cacheFile.getAbsolutePath();
                builder.requestOptions = new RequestOptions()
                        .transform(new CenterCrop(), new MediaGridAdapter());
                builder.into2(imageView);
            } else {
                ImageLoader.ImageRequest builder = ImageLoader.withContext(this.context);
                builder.url = cacheFile.getAbsolutePath();
                builder.requestOptions = new RequestOptions()
                        .transform(new CenterCrop());
                builder.into2(imageView);
            }
        } catch (Exception e) {
        }
    }
}
    public boolean skipCrop;

    /**
     * Per-request state for a remote frame download, read by FrameLoadRunnable once the file is
     * ready. The view, context and path are held weakly, so a pending download does not keep them
     * alive.
     */
    public static final class RemoteFrameDecoder {
        public final WeakReference<ImageView> imageRef;
        public final WeakReference<Context> contextRef;
        public final WeakReference<String> pathRef;
        /**
         * Set by decodeRemote and compared with the view's tag to drop stale results.
         */
        public String requestKey;
        /**
         * Zero unless the second constructor is used. Any non-zero value triggers the
         * rounded-corner load in FrameLoadRunnable.
         */
        public int cornerRadius;
        public final Handler mainHandler = new Handler(Looper.getMainLooper());
        public final String clipType;
        public final boolean skipCrop;
        /**
         * Keeps the callback strongly reachable while the decoder is reachable, since the download
         * utility receives it only through a WeakReference.
         */
        private SimpleCallback<String> callback;

        public RemoteFrameDecoder(ImageView imageView, String videoPath, Context context, String clipType, boolean skipCrop) {
            imageRef = new WeakReference<>(imageView);

            pathRef = new WeakReference<>(videoPath);
            contextRef = new WeakReference<>(context);
            this.clipType = clipType;
            this.skipCrop = skipCrop;
            EDLog.e("解码远程图片 首帧");
        }
        public RemoteFrameDecoder(ImageView imageView, String videoPath, Context context, String clipType, boolean skipCrop, int cornerRadius) {
            imageRef = new WeakReference<>(imageView);
            pathRef = new WeakReference<>(videoPath);
            contextRef = new WeakReference<>(context);
            // Fixed at 18, so decoders made by this constructor always get rounded corners.
            this.cornerRadius = 18;
            this.clipType = clipType;
            this.skipCrop = skipCrop;
            EDLog.e("解码远程图片 首帧");
        }
        /**
         * requestKey is stored before the early returns. Nothing starts if the weak path has been
         * cleared or the URL is empty.
         */
        public void decodeRemote(String remoteUrl) {
            requestKey = remoteUrl;
            String path = this.pathRef.get();
            if (path == null) return;
            if (StringUtils.isNullOrEmpty(remoteUrl)) return;
            callback = new RemoteFrameCallback(this, remoteUrl);
            DownloadAndDecodeUtils.getInstance().start(remoteUrl, this, new WeakReference<SimpleCallback<String>>(callback));
        }
    }


}
