/*
 * Holds the views of a two-sided contact editor, all passed in ready-made by the caller: a left
 * and a right ContactEditBinding, a title TextView and a VariedTextView.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norrovan.VariedTextView;

public final class ContactPairBinding {
    @NonNull
    public final ContactEditBinding leftEdit;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ContactEditBinding rightEdit;

    @NonNull
    public final VariedTextView shapeView;

    public ContactPairBinding(@NonNull FrameLayout rootView, @NonNull ContactEditBinding leftEdit, @NonNull TextView titleText,
            @NonNull ContactEditBinding rightEdit, @NonNull VariedTextView shapeView) {
        this.leftEdit = leftEdit;
        this.titleText = titleText;
        this.rightEdit = rightEdit;
        this.shapeView = shapeView;
        // contactText refers to the same TextView object as titleText, so text set through either
        // field shows in that one view.
        this.contactText = titleText;
    }

    /** The server's note above the contacts (the title line). */
    @NonNull
    public final TextView contactText;

}
