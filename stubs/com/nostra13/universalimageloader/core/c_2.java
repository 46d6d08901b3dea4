// Stand-in for Universal-Image-Loader's DisplayImageOptions (c_2) and its Builder (c_2.a_2).
package com.nostra13.universalimageloader.core;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class c_2 {
    public final Drawable imageOnLoading;
    public final boolean resetViewBeforeLoading;
    public final boolean cacheInMemory;
    public final boolean cacheOnDisk;
    public final boolean considerExifParams;
    public final ImageScaleType imageScaleType;
    public final BitmapFactory.Options decodingOptions;

    public c_2(a_2 builder) {
        imageOnLoading = builder.d;
        resetViewBeforeLoading = builder.g;
        cacheInMemory = builder.h;
        cacheOnDisk = builder.i;
        considerExifParams = builder.m;
        imageScaleType = builder.j;
        decodingOptions = builder.k;
    }

    public static final class a_2 {
        /** image shown while loading */
        public Drawable d;
        public boolean g;
        public boolean h;
        public boolean i;
        public ImageScaleType j = ImageScaleType.IN_SAMPLE_POWER_OF_2;
        public final BitmapFactory.Options k = new BitmapFactory.Options();
        public boolean m;
    }
}
