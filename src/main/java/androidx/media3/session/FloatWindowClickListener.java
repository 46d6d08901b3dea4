/*
 * On a tap, hides the floating window when there is no live session with a setup model. Otherwise
 * it starts NewLivingActivity with that session's setup model.
 */
package androidx.media3.session;

import android.content.Intent;
import android.view.View;

import com.obmetra.paradise.server.live_service.FloatWindowManager;
import com.obmetra.paradise.ui.activity.live.new_live.NewLivingActivity;
import com.obmetra.paradise.ui.activity.live.new_live.control.LiveController;

/**
 * App code merged here by R8: a tap on the live room's floating window brings the room's screen
 * back to the front: the live session still running (LiveController) is shown again by its room
 * screen, which takes the session up where it was.
 */
public final class FloatWindowClickListener implements View.OnClickListener {
    public final FloatWindowManager manager;

    public FloatWindowClickListener(FloatWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        LiveController session = LiveController.instance;
        // With no controller or no setup model there is nothing to reopen, so only the window is
        // hidden.
        if (session == null || session.setupModel == null) {
            manager.hide(v.getContext());
            return;
        }
        Intent intent = new Intent(v.getContext(), NewLivingActivity.class);
        intent.putExtra("ACTIVITY_DATA_LIVE_SETUP_MODEL_KEY", session.setupModel);
        // NEW_TASK is needed because the view's context may not be an activity. REORDER_TO_FRONT
        // brings an existing NewLivingActivity forward instead of starting a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        v.getContext().startActivity(intent);
    }
}
