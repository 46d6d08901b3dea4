/*
 * ImageView that downloads a background image by url and applies it, using a nine-patch drawable
 * when the bitmap carries a nine-patch chunk. A url is either given directly or picked from a Wear
 * by product type. The url is stored in mRequestUrl and a BackgroundLoader is queued on
 * ThreadPools. The loader formats the url with ApiUrls.resolve and
 * ImageUrlFormatter.buildClipUrl(..., "!origin"), downloads the file through Glide, and posts a
 * BackgroundApplier to a main-looper Handler. The applier drops the result if a newer url was
 * requested in the meantime or while the static isClose is true. Empty urls and missing wear data
 * clear the background instead.
 */
package com.obmetra.paradise.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.WearBaseModel;
import com.obmetra.paradise.module.shop.contract.OrnamentShopContract;
import com.obmetra.paradise.utils.ImageUrlFormatter;
import app.config.ApiUrls;
import threads.ThreadPools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.concurrent.ExecutionException;

@Keep
@SuppressLint("AppCompatCustomView")
public class WearBackgroundView extends ImageView
{
    public WearBackgroundView(@NonNull Context context)
    {
        super(context);
        this.initFrame(context);
    }

    /**
     * This is static, so it is shared by all instances. While it stays true, which is its starting
     * value, downloaded backgrounds are decoded but never applied.
     */
    @Keep
    public static boolean isClose = true;

    /**
     * The handler is created on first use and bound to the main looper, so appliers run on the UI
     * thread.
     */
    private Handler mHandler;
    private Context mContext;
    /**
     * This holds the latest raw url requested. BackgroundApplier compares against it to discard
     * the result of an older request.
     */
    private String mRequestUrl;

    /**
     * Background, image drawable and background resource are all cleared, so nothing from an
     * earlier request stays visible.
     */
    public void clearBackground()
    {
        WearBackgroundView wearBackgroundView = this;
        wearBackgroundView.setBackground(null);
        wearBackgroundView.setImageDrawable(null);
        wearBackgroundView.setBackgroundResource(0);
    }

    public void initFrame(Context context)
    {
        this.mContext = context;
    }

    /**
     * A null bitmap yields null, which clears the background when it is applied. A bitmap without
     * a valid nine-patch chunk becomes a plain BitmapDrawable. The nine-patch uses an empty
     * padding Rect.
     */
    public Drawable loadPoint9Image(Bitmap bitmap, Context context)
    {
        if (bitmap == null) {
            return null;
        } else {
            byte[] chunk = bitmap.getNinePatchChunk();
            return NinePatch.isNinePatchChunk(chunk) ? new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), null) : new BitmapDrawable(context.getResources(), bitmap);
        }
    }

    public void requestBackgroundPointNineImage(OrnamentShopContract.PRODUCT_TYPE type, WearBaseModel.Wear wear)
    {
        // A null wear and any ordinal other than 1 or 3 leave the current background untouched.
        WearBackgroundView view = this;
        String url;
        if (wear != null) {
            // product type ordinal 1 uses the online frame, ordinal 3 the moment background
            switch (type.ordinal()) {
                case 1:
                    if (wear.getOnline() != null) {
                        url = wear.getOnline().getA();
                        view.requestBackgroundPointNineImage(url);
                    } else {
                        // Without online data the frame is cleared rather than left from a
                        // previous wear.
                        view.clearBackground();
                    }
                    break;
                case 3:
                    if (!StringUtils.isNullOrEmpty(wear.getMoment())) {
                        url = wear.getMoment();
                        view.requestBackgroundPointNineImage(url);
                    } else {
                        view.clearBackground();
                    }
                    break;
            }
        }
    }

    public void requestBackgroundPointNineImage(String url)
    {
        if (StringUtils.isNullOrEmpty(url)) {
            this.clearBackground();
        } else if (StringUtils.isNullOrEmpty(url)) {
            this.clearBackground();
        } else {
            this.mRequestUrl = url;
            // mRequestUrl is set before the task is queued, so a request made later replaces it
            // and the earlier download is dropped on arrival.
            ThreadPools.getInstance().execute(new BackgroundLoader(this, url));
        }
    }

    /**
     * The handler is created on demand. Creating a Handler with an explicit main looper works from
     * any thread, including the loader's worker thread.
     */
    private Handler getPostHandler()
    {
        if (this.mHandler == null) {
            this.mHandler = new Handler(Looper.getMainLooper());
        }

        return this.mHandler;
    }

    public WearBackgroundView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        this.initFrame(context);
    }

    public WearBackgroundView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.initFrame(context);
    }

    public WearBackgroundView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initFrame(context);
    }

    /**
     * Runs on the main thread with a downloaded file and applies it only if the view's latest
     * requested url still resolves to the url that was downloaded.
     */
    private static final class BackgroundApplier implements Runnable {
        @NonNull
        private final BackgroundLoader loader;
        /**
         * This is the formatted "!origin" url that was actually downloaded, not the raw url, which
         * is why run rebuilds that same form from mRequestUrl before comparing.
         */
        @NonNull
        private final String originUrl;
        @NonNull
        private final File file;

        public BackgroundApplier(
                @NonNull BackgroundLoader bl,
                @NonNull String origin,
                @NonNull File f
        ) {
            this.loader = bl;
            this.originUrl = origin;
            this.file = f;
        }

        @Override
        public final void run() {
            String nullToEmpty = StringUtils.nullToEmpty(originUrl);
            String buildClipUrl = ImageUrlFormatter.buildClipUrl(ApiUrls.resolve(loader.owner.mRequestUrl), "!origin");
            // Suppose url A is requested, then url B before A finishes. A's applier compares
            // clip(A) with clip(B), finds them different and does nothing. Requesting the same url
            // twice lets both results apply.
            boolean urlChanged = !nullToEmpty.equals(buildClipUrl);
            // only apply the downloaded image while it still matches the requested url
            if (!urlChanged) {
                Bitmap decodeStream;
                try {
                    decodeStream = BitmapFactory.decodeStream(new FileInputStream(file));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // A missing file gives a null bitmap, so the background is set to null further
                    // down unless isClose stops it.
                    decodeStream = null;
                }
                Drawable loadPoint9Image = loader.owner.loadPoint9Image(
                        decodeStream,
                        WearBackgroundView.contextOf(loader.owner)
                );
                // isClose is checked only after decoding, so the decode still happens when the
                // result is discarded.
                if (isClose) {
                    return;
                }
                loader.owner.setBackground(loadPoint9Image);
            }
        }
    }

    /**
     * Runs on a ThreadPools worker, because the Glide get() call below blocks until the download
     * finishes.
     */
    private static final class BackgroundLoader implements Runnable {
        @NonNull
        private final WearBackgroundView owner;
        @NonNull
        private final String url;

        public BackgroundLoader(
                @NonNull WearBackgroundView backgroundView,
                @NonNull String url
        ) {
            this.owner = backgroundView;
            this.url = url;
        }

        @Override
        public final void run()
        {
            WearBackgroundView view = this.owner;
            try {
                String buildClipUrl = ImageUrlFormatter.buildClipUrl(ApiUrls.resolve(this.url), "!origin");
                // downloadOnly yields a cached file rather than a decoded image; decoding happens
                // later in BackgroundApplier.
                File file = (File) Glide.with(WearBackgroundView.contextOf(view))
                        .load(buildClipUrl)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
                Handler postHandler = WearBackgroundView.handlerOf(view);
                // The applier is posted to the main-looper handler because setBackground must run
                // on the UI thread.
                postHandler.post(new BackgroundApplier(this, buildClipUrl, file));
            } catch (ExecutionException e) {
                // On failure nothing is posted, so the view keeps whatever background it already
                // had.
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set by initFrame, which every constructor calls.
     */
    public static Context contextOf(WearBackgroundView view) {
        return view.mContext;
    }

    /**
     * This lets the static nested loader reach the lazily created handler from its worker thread.
     */
    public static Handler handlerOf(WearBackgroundView view) {
        return view.getPostHandler();
    }
}
