// Stand-in for Universal-Image-Loader's ImageLoaderConfiguration and its Builder.
package com.nostra13.universalimageloader.core;

import android.content.Context;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.concurrent.Executor;

public final class ImageLoaderConfiguration {
    public final Context context;
    public final Executor taskExecutor;
    public final Executor taskExecutorForCachedImages;
    public final boolean customExecutor;
    public final boolean customExecutorForCachedImages;
    public final int threadPoolSize;
    public final int threadPriority;
    public final QueueProcessingType tasksProcessingType;
    public final memorycache.ImageMemoryCache memoryCache;
    public final disk.BasicDiskCache diskCache;
    public final com.nostra13.universalimageloader.core.download.BaseImageDownloader downloader;
    public final decode.DefaultImageDecoder decoder;
    public final DisplayImageOptions defaultDisplayImageOptions;

    /**
     * Copies the builder as it is, so an executor, cache, downloader or decoder left null stays
     * null; the library's build() creates missing ones first.
     */
    public ImageLoaderConfiguration(Builder builder) {
        context = builder.context;
        taskExecutor = builder.taskExecutor;
        taskExecutorForCachedImages = builder.taskExecutorForCachedImages;
        customExecutor = builder.customExecutor;
        customExecutorForCachedImages = builder.customExecutorForCachedImages;
        threadPoolSize = builder.threadPoolSize;
        threadPriority = builder.threadPriority;
        tasksProcessingType = builder.tasksProcessingType;
        memoryCache = builder.memoryCache;
        diskCache = builder.diskCache;
        downloader = builder.downloader;
        decoder = builder.decoder;
        defaultDisplayImageOptions = builder.defaultDisplayImageOptions;
    }

    public static final class Builder {
        public Context context;
        public Executor taskExecutor;
        public Executor taskExecutorForCachedImages;
        public boolean customExecutor;
        public boolean customExecutorForCachedImages;
        public int threadPoolSize = 3;
        public int threadPriority = 3;
        /** deny caching several sizes of one image in memory */
        public boolean denyCacheImageMultipleSizesInMemory;
        public QueueProcessingType tasksProcessingType = QueueProcessingType.FIFO;
        /**
         * This, diskCacheSize and diskCacheFileNameGenerator reach no configuration field; the
         * library's build() uses them to create default caches.
         */
        public int memoryCacheSize;
        public long diskCacheSize;
        public memorycache.ImageMemoryCache memoryCache;
        public disk.BasicDiskCache diskCache;
        public naming.NameGenerator diskCacheFileNameGenerator;
        public com.nostra13.universalimageloader.core.download.BaseImageDownloader downloader;
        public decode.DefaultImageDecoder decoder;
        public DisplayImageOptions defaultDisplayImageOptions;
    }
}
