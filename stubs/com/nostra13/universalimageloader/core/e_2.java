// Stand-in for Universal-Image-Loader's ImageLoaderConfiguration (e_2) and its Builder (e_2.a_2).
package com.nostra13.universalimageloader.core;

import android.content.Context;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.concurrent.Executor;

public final class e_2 {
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
    public final com.nostra13.universalimageloader.core.download.a_2 downloader;
    public final decode.DefaultImageDecoder decoder;
    public final c_2 defaultDisplayImageOptions;

    public e_2(a_2 builder) {
        context = builder.a;
        taskExecutor = builder.b;
        taskExecutorForCachedImages = builder.c;
        customExecutor = builder.d;
        customExecutorForCachedImages = builder.e;
        threadPoolSize = builder.f;
        threadPriority = builder.g;
        tasksProcessingType = builder.i;
        memoryCache = builder.l;
        diskCache = builder.m;
        downloader = builder.o;
        decoder = builder.p;
        defaultDisplayImageOptions = builder.q;
    }

    public static final class a_2 {
        public Context a;
        public Executor b;
        public Executor c;
        public boolean d;
        public boolean e;
        public int f = 3;
        public int g = 3;
        /** deny caching several sizes of one image in memory */
        public boolean h;
        public QueueProcessingType i = QueueProcessingType.FIFO;
        public int j;
        public long k;
        public memorycache.ImageMemoryCache l;
        public disk.BasicDiskCache m;
        public naming.NameGenerator n;
        public com.nostra13.universalimageloader.core.download.a_2 o;
        public decode.DefaultImageDecoder p;
        public c_2 q;
    }
}
