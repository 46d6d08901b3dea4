/*
 * Holds the views of a list form inside a ConstraintLayout: an image, two dividers, a RecyclerView
 * and a text field, with the root kept as root. The three getters return the very same objects as
 * the image, recycler and editText fields, so callers can use either the field or the getter.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListFormHolder {
  @NonNull
  public final ImageView image;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ConstraintLayout root;

  public ListFormHolder(@NonNull ConstraintLayout view, @NonNull ImageView image,
      @NonNull View topDivider, @NonNull View bottomDivider, @NonNull RecyclerView recycler,
      @NonNull EditText editText) {
    this.root = view;
    this.image = image;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.recycler = recycler;
    this.editText = editText;
  }

  public ImageView getEmptyDataImage() {
    return image;
  }

  public RecyclerView getRecyclerView() {
    return recycler;
  }

  public EditText getSearchEditText() {
    return editText;
  }
}
