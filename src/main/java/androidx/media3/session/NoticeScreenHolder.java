/*
 * Keeps a final reference to an Activity behind the MyApp.UpdateListener type, and declares no
 * methods of its own.
 */
package androidx.media3.session;

import android.app.Activity;

import com.obmetra.paradise.app.MyApp;

/**
 * The screen handed to the online report (MyApp.enqueue): the notices and the update dialog of the
 * reply show on it.
 */
public final class NoticeScreenHolder implements MyApp.UpdateListener {
    public final Activity activity;

    public NoticeScreenHolder(Activity activity) {
        this.activity = activity;
    }
}
