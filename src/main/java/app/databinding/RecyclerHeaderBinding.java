/*
 * Holds the views of a list header, a VariedTextView title, a RecyclerView and a count TextView,
 * which the caller passes in and which are kept as final public fields.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norrovan.VariedTextView;

public final class RecyclerHeaderBinding {
    @NonNull
    public final VariedTextView titleView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView countView;

    public RecyclerHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull VariedTextView titleView, @NonNull RecyclerView recyclerView,
            @NonNull TextView countView) {
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.countView = countView;
    }

}
