package androidx.media3.session;

import android.content.Intent;
import android.view.View;

import com.obmetra.paradise.server.live_service.FloatWindowManager;

/**
 * App code merged here by R8: a tap on the live room's floating window brings the room's screen
 * back to the front.
 */
public final class j_2 implements View.OnClickListener {
    public final FloatWindowManager manager;

    public j_2(FloatWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClassName(v.getContext(), "com.obmetra.paradise.ui.activity.live.LivingActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        v.getContext().startActivity(intent);
    }
}
