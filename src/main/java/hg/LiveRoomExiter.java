package hg;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.obmetra.paradise.ui.activity.live.new_live.NewLivingActivity;

/** Leaving the live room to its float window needs the overlay permission: the settings page asks for it (result 101). */
public final class LiveRoomExiter {
    private LiveRoomExiter() {
    }

    public static void exit(NewLivingActivity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 101);
    }
}
