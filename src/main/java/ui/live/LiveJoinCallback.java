/*
 * Completion callback for a stop request: whatever code or result arrives, it joins the room held
 * by the LiveEnterChecker that created it.
 */
package ui.live;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;

public final class LiveJoinCallback implements SimpleCallback {

    public final LiveEnterChecker enterChecker;

    public LiveJoinCallback(LiveEnterChecker enterChecker) {
        this.enterChecker = enterChecker;
    }

    @Override
    public void onResult(int code, @Nullable Object result, int eventCode) {
        LiveListAdapter.joinLive(enterChecker.adapter, enterChecker.bean);
    }
}
