/*
 * Holds the hint row's layout, assigned from outside; null until then.
 */
package panel;

import android.widget.LinearLayout;

/**
 * The hint row above the input panel that explains the partner's chat status.
 */
public final class ChatStatusHintHelper {
    public LinearLayout rootLayout;
}
