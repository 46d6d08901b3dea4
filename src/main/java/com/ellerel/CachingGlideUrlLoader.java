/*
 * Maps a GlideUrl to Glide load data whose fetcher streams the url over HTTP, using a timeout
 * taken from the request options. Before it builds the load data, buildLoadData looks the incoming
 * url up in an optional ModelCache. On a hit it uses the equal url already held there; on a miss
 * it stores the incoming one, so repeated equal urls share one instance. The nested factory
 * creates one 500-entry cache and passes it to every loader it builds, so those loaders share that
 * cache.
 */
package com.ellerel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import com.bumptech.glide.load.data.HttpUrlFetcher;

/**
 * A model loader for {@link GlideUrl}s by constructing urls using a {@link ModelCache}.
 */
public final class CachingGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * Used when a request sets no timeout, giving 2500. Glide matches options by key, so any
     * Option built with this same key string reads the same value from Options.
     */
    public static final Option<Integer> TIMEOUT_OPTION = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    /**
     * When null, buildLoadData skips the cache and uses the url it was given.
     */
    @Nullable
    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    public CachingGlideUrlLoader(@Nullable ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Nullable
    @Override
    public final LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
        ModelCache<GlideUrl, GlideUrl> cache = this.modelCache;
        if (cache != null) {
            // Width and height are fixed at 0, so the entry depends only on the url and not on the
            // requested size.
            GlideUrl result = cache.get(model, 0, 0);
            if (result == null) {
                // On a miss the url is stored as its own value, so a later equal url comes back as
                // this instance.
                cache.put(model, 0, 0, model);
            } else {
                // On a hit, both the load data key and the fetcher below use the cached instance.
                model = result;
            }
        }
        // The fetcher below uses the timeout read here.
        int timeout = options.get(TIMEOUT_OPTION).intValue();
        // The url itself is the load data's source key, so Glide keeps its results per url.
        return new LoadData<>(model, new HttpUrlFetcher(model, timeout));
    }

    @Override
    public final boolean handles(@NonNull GlideUrl model) {
        // Accepts every GlideUrl, so this loader never declines a url it is offered.
        return true;
    }

    /**
     * The default factory for {@link CachingGlideUrlLoader}s.
     */
    public static final class GlideUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Created once per factory, holds up to 500 entries, and is shared by all loaders that
         * build returns.
         */
        @SuppressWarnings("FieldCanBeLocal")
        public final ModelCache<GlideUrl, GlideUrl> cache = new ModelCache<>(500);

        @NonNull
        @Override
        public final ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new CachingGlideUrlLoader(cache);
        }

        /**
         * Nothing to release; the cache stays with the factory.
         */
        @Override
        public final void teardown() {
        }
    }
}
