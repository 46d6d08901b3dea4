package android.support.v4.media.session;

import android.os.Bundle;

/**
 * App helper merged here by R8: route arguments holding one int.
 */
public final class b_2 {
    private b_2() {
    }

    public static Bundle f(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }
}
