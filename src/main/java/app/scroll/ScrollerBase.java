/*
 * Holds one OverScroller, built from the given context in the constructor and exposed as a public
 * final field for callers to drive directly.
 */
package app.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

/**
 * API 9
 *
 */
@TargetApi(9)
public class ScrollerBase extends ScrollerSupport {

    public final OverScroller scroller;

    public ScrollerBase(Context context) {
        scroller = new OverScroller(context);
    }
}
