/*
 * Runs after a remote video frame has been downloaded. It moves to the decoder's main-thread
 * Handler, looks up the local file for the callback key, and loads it into the decoder's ImageView
 * only if that view still belongs to the same request. The transforms used depend on the decoder's
 * clipType, skipCrop and cornerRadius.
 */
package com.obmetra.paradise.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jalnonix.utils.DownloadAndDecodeUtils;
import com.obmetra.paradise.R;

import image.ImageLoader;

public final class FrameLoadRunnable implements Runnable {
    public final RemoteFrameCallback callback;

    public FrameLoadRunnable(RemoteFrameCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The ImageView may only be touched on the main thread, and RemoteFrameCallback runs this
        // runnable from a thread pool, so the work is posted to the decoder's main-looper Handler.
        callback.decoder.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                VideoFrameLoader.RemoteFrameDecoder decoder = callback.decoder;
                String filePath = DownloadAndDecodeUtils.getInstance().getPath(callback.key);

                // No local path for the key means there is nothing to load yet.
                if (filePath == null) return;

                ImageView imageView = decoder.imageRef.get();
                if (imageView == null) return;
                String imageId = (String) imageView.getTag(R.id.video_image_id);
                Context context = decoder.contextRef.get();
                // The view is tagged with the request URL before decoding. A mismatch means the
                // view has since been reused for another video, and this stale frame is dropped.
                if (imageId.equals(decoder.requestKey) && context != null) {
                    String clipType = decoder.clipType;
                    boolean isSkip = decoder.skipCrop;
                    // Clip type "1" without skipCrop adds MediaGridAdapter after CenterCrop, and
                    // every other case uses CenterCrop alone.
                    if (clipType.equals("1") && !isSkip) {
                        ImageLoader.ImageRequest builder = ImageLoader.withContext(context);
                        builder.url = filePath;
                        builder.requestOptions = new RequestOptions()
                                .transform(new CenterCrop(), new MediaGridAdapter());
                        builder.into2(imageView);
                    } else {
                        try {
                            ImageLoader.ImageRequest builder = ImageLoader.withContext(context);
                            builder.url = filePath;
                            builder.requestOptions = new RequestOptions()
                                    .transform(new CenterCrop());
                            builder.into2(imageView);
                        } catch (Exception e) {
                        }
                    }

                    int rounded = decoder.cornerRadius;
                    // A non-zero radius issues a second load into the same view with rounded
                    // corners. Here clip type "1" adds MediaGridAdapter whatever skipCrop is. For
                    // example, radius 18 with type "1" gives CenterCrop,
                    // RoundedCornersTransformation2(18) and then MediaGridAdapter.
                    if (rounded != 0) {
                       boolean isNot = clipType.equals("1");
                       try{
                           if (isNot) {
                               ImageLoader.ImageRequest builder = ImageLoader.withContext(context);
                               builder.url = filePath;
                               builder.requestOptions = new RequestOptions()
                                       .transform(new CenterCrop(), new RoundedCornersTransformation2(rounded), new MediaGridAdapter());
                               builder.into2(imageView);
                           } else {
                               ImageLoader.ImageRequest builder = ImageLoader.withContext(context);
                               builder.url = filePath;
                               builder.requestOptions = new RequestOptions()
                                       .transform(new CenterCrop(), new RoundedCornersTransformation2(rounded));
                               builder.into2(imageView);
                           }
                       }catch (Exception e){}
                    }
                }
            }
        });
    }
}
