// Stand-in for Universal-Image-Loader's DisplayImageOptions and its Builder.
package com.nostra13.universalimageloader.core;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class DisplayImageOptions {
    public final Drawable imageOnLoading;
    public final boolean resetViewBeforeLoading;
    public final boolean cacheInMemory;
    public final boolean cacheOnDisk;
    public final boolean considerExifParams;
    public final ImageScaleType imageScaleType;
    public final BitmapFactory.Options decodingOptions;

    public DisplayImageOptions(Builder builder) {
        imageOnLoading = builder.imageOnLoading;
        resetViewBeforeLoading = builder.resetViewBeforeLoading;
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
        considerExifParams = builder.considerExifParams;
        imageScaleType = builder.imageScaleType;
        decodingOptions = builder.decodingOptions;
    }

    /**
     * Plain public fields with no setters or build(); the library's Builder is fluent, and its
     * build() makes the options.
     */
    public static final class Builder {
        /** image shown while loading */
        public Drawable imageOnLoading;
        public boolean resetViewBeforeLoading;
        public boolean cacheInMemory;
        public boolean cacheOnDisk;
        public ImageScaleType imageScaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;
        public final BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
        public boolean considerExifParams;
    }
}
