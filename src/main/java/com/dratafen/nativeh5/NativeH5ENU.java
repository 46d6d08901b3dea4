package com.dratafen.nativeh5;

/**
 * Value kinds of the H5 bundle updater.
 */
public class NativeH5ENU {
    /**
     * The updater's state: -3 request failed, -2 download or unpack failed, 0 idle or finished,
     * 1 downloading, 2 downloaded, 3 unpacking, 5 updates pending.
     */
    public @interface H5_STATUS {
    }
}
