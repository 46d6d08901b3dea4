// Stand-in for Universal-Image-Loader's ImageLoaderEngine: runs load tasks on the configured executors.
package com.nostra13.universalimageloader.core;

import java.util.concurrent.Executor;

public final class ImageLoaderEngine {
    public final ImageLoaderConfiguration configuration;

    public ImageLoaderEngine(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    /** Runs a task: on the cached-images executor when the image is on disk, else on the main one. */
    public void submit(Runnable task, boolean cachedOnDisk) {
        Executor executor = cachedOnDisk ? configuration.taskExecutorForCachedImages : configuration.taskExecutor;
        executor.execute(task);
    }
}
