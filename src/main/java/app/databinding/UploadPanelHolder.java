/*
 * Holds the upload panel's root and its title text; the same root view is exposed under three
 * field names.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norrovan.VariedTextView;

public final class UploadPanelHolder {

    /**
     * r is stored in root, importVideoLayout and uploadPanel, so all three refer to one view and
     * hiding any one hides the whole panel.
     */
    public UploadPanelHolder(@NonNull ConstraintLayout r, @NonNull VariedTextView text) {
        root = r;
        titleText = text;
        importVideoLayout = r;
        uploadPanel = r;
    }

    /** The record/import panel (the root), hidden while a video is under review or once uploaded. */
    @NonNull
    public final ConstraintLayout importVideoLayout;

    @NonNull
    public final ConstraintLayout uploadPanel;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final VariedTextView titleText;
}
