// Stand-in for Universal-Image-Loader's ImageLoader: the one loader, its configuration (a) and engine (b).
package com.nostra13.universalimageloader.core;

public final class d_2 {
    private static volatile d_2 instance;

    public e_2 a;
    public g_2 b;

    /** ImageLoader.getInstance */
    public static d_2 a() {
        if (instance == null) {
            synchronized (d_2.class) {
                if (instance == null) {
                    instance = new d_2();
                }
            }
        }
        return instance;
    }

    public synchronized boolean isInited() {
        return a != null;
    }
}
