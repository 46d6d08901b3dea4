/*
 * Holds the title text view of a single-text layout. The constructor takes the root layout and the
 * title view together.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleTextBinding {

    @NonNull
    public final TextView titleText;

    public SingleTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText) {
        this.titleText = titleText;
    }

}
