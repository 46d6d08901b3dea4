/*
 * Holds the views of a form with a title bar, an edit text, a submit button and a divider, and
 * exposes each one both as a public field and through a getter.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class InputBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final WebItemBinding titleBar;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText editText;

    @NonNull
    public final View divider;

    public InputBinding(@NonNull ConstraintLayout rootView, @NonNull WebItemBinding titleBar, @NonNull Button submitButton, @NonNull EditText editText, @NonNull View divider) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.submitButton = submitButton;
        this.editText = editText;
        this.divider = divider;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The getters return fields under other names: this one returns titleBar, getPreviewUrl
     * returns submitButton, getUrlText returns editText and getView3 returns divider.
     */
    public WebItemBinding getNewDynamicWebContentViewId() {
        return titleBar;
    }

    public Button getPreviewUrl() {
        return submitButton;
    }

    public EditText getUrlText() {
        return editText;
    }

    public View getView3() {
        return divider;
    }
}
