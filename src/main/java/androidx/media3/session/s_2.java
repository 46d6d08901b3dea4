package androidx.media3.session;

import android.app.Activity;

import com.obmetra.paradise.app.MyApp;

/**
 * The screen handed to the online report (MyApp.enqueue): the notices and the update dialog of the
 * reply show on it.
 */
public final class s_2 implements MyApp.UpdateListener {
    public final Activity c;

    public s_2(Activity c) {
        this.c = c;
    }
}
