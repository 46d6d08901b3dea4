/*
 * A BaseLiveView holding an AirborneChatManager presenter and a LinearLayout container, adding
 * nothing beyond the base constructor.
 */
package app.live.spectator;

import android.content.Context;
import android.widget.LinearLayout;

import baseview.BaseLiveView;
import app.livegift.AirborneChatManager;

public final class LiveCpHeaderView extends BaseLiveView {
    public AirborneChatManager presenter;
    public LinearLayout container;

    public LiveCpHeaderView(Context context) {
        super(context);
    }
}
