/*
 * Abstract base for data bindings whose layout pairs a text input with a RecyclerView. Subclasses
 * find both views by id and pass them to this constructor, and the final fields then stay fixed
 * for the binding's lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EditRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView recycler;

  public EditRecyclerBinding(Object component, View view, EditText editText,
      RecyclerView recycler) {
    super(0, view, component);
    this.editText = editText;
    this.recycler = recycler;
  }
}
