/*
 * Only sends the user to the system overlay settings; the live room itself is left in place by
 * this code.
 */
package hg;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Leaving the live room to its float window needs the overlay permission: the settings page asks for it (result 101). */
public final class LiveRoomExiter {
    private LiveRoomExiter() {
    }

    public static void exit(Activity activity) {
        // The package: URI opens this app's own entry on the overlay permission page.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        // The answer comes back to this activity's onActivityResult under request code 101, where
        // the caller checks whether the permission was granted.
        activity.startActivityForResult(intent, 101);
    }
}
