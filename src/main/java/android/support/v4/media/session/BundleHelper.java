/*
 * Makes a fresh Bundle holding one int under the given key, for passing a single argument.
 */
package android.support.v4.media.session;

import android.os.Bundle;

/**
 * App helper merged here by R8: route arguments holding one int.
 */
public final class BundleHelper {
    private BundleHelper() {
    }

    public static Bundle singleInt(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }
}
