// Stand-in for Universal-Image-Loader's ImageLoader: the one loader, its configuration and engine.
package com.nostra13.universalimageloader.core;

public final class ImageLoader {
    private static volatile ImageLoader instance;

    /**
     * Set directly here; the library fills these through init().
     */
    public ImageLoaderConfiguration configuration;
    public ImageLoaderEngine engine;

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public synchronized boolean isInited() {
        return configuration != null;
    }
}
