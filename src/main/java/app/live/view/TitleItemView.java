/*
 * View built on BaseView that holds a single title TextView.
 */
package app.live.view;

import android.content.Context;
import android.widget.TextView;

public final class TitleItemView extends BaseView {
    public TextView titleText;

    public TitleItemView(Context context) {
        super(context);
    }
}
