package app.scroll;

import android.annotation.TargetApi;
import android.content.Context;

/**
 * API 14
 *
 */
@TargetApi(14)
public final class ScrollerApi14 extends ScrollerBase {

    /**
     * Adds nothing to the base constructor, so it builds the same single OverScroller that
     * ScrollerBase creates.
     */
    public ScrollerApi14(Context context) {
        super(context);
    }

}
