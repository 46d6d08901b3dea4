package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norrovan.VariedTextView;

public final class ContentHolder2 {

    public ContentHolder2(@NonNull ConstraintLayout r, @NonNull VariedTextView text) {
        root = r;
        titleText = text;
    }

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final VariedTextView titleText;
}
