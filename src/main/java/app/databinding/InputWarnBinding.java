/*
 * Builds a view holder for an input row with a warning line by looking up each required child of a
 * ConstraintLayout root. bind checks seven ids in a fixed order and returns a holder for five of
 * them. The first id that is not found ends the lookup with a NullPointerException carrying that
 * id's resource name.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obmetra.paradise.R;

import views.ViewFinder;

public final class InputWarnBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final TextView warnText;

  public InputWarnBinding(@NonNull Button actionButton, @NonNull ImageView centerImage,
      @NonNull EditText editText, @NonNull ImageView leftImage, @NonNull TextView warnText) {
    this.actionButton = actionButton;
    this.centerImage = centerImage;
    this.editText = editText;
    this.leftImage = leftImage;
    this.warnText = warnText;
  }

  @NonNull
  public static InputWarnBinding bind(@NonNull View rootView) {
    // missingId always holds the id of the view currently being looked up
    int missingId = R.id.actionButton;

    // Each successful lookup advances missingId before the next find, so how deep the nesting got
    // decides the error. For example, if actionButton and centerImage are found but edittextView
    // is not, missingId is R.id.edittextView and the message names that resource.
    Button actionButton = (Button) ViewFinder.find(R.id.actionButton, rootView);
    if (actionButton != null) {
      missingId = R.id.centerImage;
      ImageView centerImage = (ImageView) ViewFinder.find(R.id.centerImage, rootView);
      if (centerImage != null) {
        missingId = R.id.edittextView;
        EditText editText = (EditText) ViewFinder.find(R.id.edittextView, rootView);
        if (editText != null) {
          // inputFrame and rightImage must exist for bind to succeed, even though the holder keeps
          // neither of them.
          missingId = R.id.inputFrame;
          LinearLayout inputFrame = (LinearLayout) ViewFinder.find(R.id.inputFrame, rootView);
          if (inputFrame != null) {
            missingId = R.id.leftImage;
            ImageView leftImage = (ImageView) ViewFinder.find(R.id.leftImage, rootView);
            if (leftImage != null) {
              missingId = R.id.rightImage;
              ImageView rightImage = (ImageView) ViewFinder.find(R.id.rightImage, rootView);
              if (rightImage != null) {
                missingId = R.id.warnTextView;
                TextView warnText = (TextView) ViewFinder.find(R.id.warnTextView, rootView);
                if (warnText != null) {
                  // This cast throws ClassCastException when the root is not a ConstraintLayout,
                  // after every child has already been found.
                  ConstraintLayout layout = (ConstraintLayout) rootView;
                  return new InputWarnBinding(actionButton, centerImage, editText, leftImage, warnText);
                }
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(missingId));
  }
}
