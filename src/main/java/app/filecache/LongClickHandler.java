/*
 * Long-press handler that starts recording on the owner view unless the owner is locked. It sets
 * longPressed before starting, and if starting throws, it prints the error and reports it through
 * ServerApi's onFailure.
 */
package app.filecache;

import android.view.View;

import com.obmetra.paradise.server.ServerApi;

public final class LongClickHandler implements View.OnLongClickListener {
    public final VoiceRecordView owner;

    public LongClickHandler(VoiceRecordView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (!owner.locked) {
            owner.longPressed = true;
            try {
                owner.startRecording();
            } catch (Exception e) {
                e.printStackTrace();
                ServerApi.getInstance().onFailure();
            }
        }
        // Returning false tells the framework the long click was not consumed, even when recording
        // started.
        return false;
    }
}
