/*
 * Resumes room entry once the running live controller answers the stop request made by
 * EnterLiveCallback, calling enterRoom with the saved controller, live id and target id.
 */
package app.live.join;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;

public final class ReconfirmCallback implements SimpleCallback {
    public final EnterLiveCallback holder;

    public ReconfirmCallback(EnterLiveCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(int responseCode, @Nullable Object data, int statusCode) {
        Boolean ok = (Boolean) data;
        LiveJoinController.enterRoom(holder.controller, holder.liveId, holder.targetId);
    }
}
