/*
 * Configures Glide for the whole app when Glide initializes. applyOptions sizes the memory cache
 * and bitmap pool from MemorySizeCalculator defaults and shrinks both on low-RAM devices. It also
 * sets a 500 MB disk cache in the app's internal cache directory, default request options and
 * error-only logging. registerComponents then puts CachingGlideUrlLoader in front of the built-in
 * loaders for GlideUrl, so network image requests go through its shared url cache.
 */
package com.ellerel;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;

/**
 * A GlideModule that overrides the default Glide configuration
 */
@GlideModule
@Keep
public class MyGlideModule extends AppGlideModule {

    private static final int HEAP_128 = 128 * 1024 * 1024;
    private static final int HEAP_192 = 192 * 1024 * 1024;
    private static final int HEAP_256 = 256 * 1024 * 1024;
    private static final int HEAP_320 = 320 * 1024 * 1024;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.applyOptions(context, builder);
        // Computes default sizes from the device's memory and screen; the multipliers below only
        // scale these results.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        double memoryCacheMultiplier;
        double bitmapPoolMultiplier;
        // If this service is unavailable, the device is treated as not low-RAM and the larger
        // sizes apply.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Smaller in-memory caches on low-RAM devices
        if (activityManager != null && activityManager.isLowRamDevice() ) {
            // Example: a 40 MB default memory cache becomes 24 MB and a 30 MB default pool becomes
            // 15 MB.
            memoryCacheMultiplier = 0.6;
            bitmapPoolMultiplier = 0.5;
        } else {
            // On other devices the memory cache keeps its default size, while the pool is trimmed
            // to 80%, so a 30 MB pool becomes 24 MB.
            memoryCacheMultiplier = 1.0;
            bitmapPoolMultiplier = 0.8;
        }
        // Casting to long drops any fraction of a byte from the scaled size.
        builder.setMemoryCache(new LruResourceCache((long) (calculator.getMemoryCacheSize() * memoryCacheMultiplier)));
        builder.setBitmapPool(new LruBitmapPool((long) (calculator.getBitmapPoolSize() * bitmapPoolMultiplier)));
        // 500 MB disk cache
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "my_image_cache_java", 524288000L));
        // Hardware bitmaps are disallowed, so decoded images stay in ordinary memory where their
        // pixels can be read. AUTOMATIC lets Glide choose what to write to disk for each data
        // source. Individual requests can still override these defaults.
        builder.setDefaultRequestOptions(
                new RequestOptions()
                        .disallowHardwareConfig()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
        // Only errors from Glide reach the log.
        builder.setLogLevel(Log.ERROR);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // prepend places this factory before the existing GlideUrl to InputStream loaders; since
        // handles accepts every url, this loader serves all of them.
        registry.prepend(GlideUrl.class, InputStream.class, new CachingGlideUrlLoader.GlideUrlLoaderFactory());
    }
}
