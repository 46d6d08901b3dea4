/*
 * Watches login status codes for LivingActivity: KICKOUT or KICK_BY_OTHER_CLIENT marks the
 * activity as kicked out and then closes the live, and every other status is ignored.
 */
package live.listeners;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.obmetra.paradise.ui.activity.live.LivingActivity;

import java.io.Serializable;

public final class LivingKickOutObserver implements Observer<StatusCode>, Serializable {
    public final LivingActivity activity;

    public LivingKickOutObserver(LivingActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public final void onEvent(StatusCode statusCode) {
        if (statusCode == StatusCode.KICKOUT | statusCode == StatusCode.KICK_BY_OTHER_CLIENT) {
            activity.isKickedOut = true;
            activity.closeLive();
        }
    }

}
