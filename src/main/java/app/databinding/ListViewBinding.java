/*
 * Abstract binding that exposes a single ListView as a public final field for subclasses and
 * callers to reach after inflation.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListViewBinding extends ViewDataBinding{
  @NonNull
  public final ListView listView;

  public ListViewBinding(final Object bindingComponent, final View root,
      final ListView listView) {
    super(0, root, bindingComponent);
    this.listView = listView;
  }
}
