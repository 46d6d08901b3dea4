/*
 * Resumes a room join after the running live controller finishes stopping, using the room data
 * kept on the LiveRoomEnterChecker.
 */
package app.call;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;

public final class LiveRoomEnterCallback implements SimpleCallback {
    public final LiveRoomEnterChecker params;

    public LiveRoomEnterCallback(LiveRoomEnterChecker liveRoomEnterChecker) {
        this.params = liveRoomEnterChecker;
    }

    /**
     * The result is cast but never consulted, so the join proceeds whatever the stop reports.
     */
    public final void onResult(int i, @Nullable Object obj, int i2) {
        Boolean isSuccess = (Boolean) obj;

        LiveRoomEnterChecker params2 = params;
        CallLauncher.joinLiveRoom(params2.context, params2.targetUserId, params2.roomId, params2.liveType);
    }

}
