/*
 * Abstract binding for a list screen that pairs a TwoWayView with the nested binding of an
 * included toolbar header.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import org.lucasr.twowayview.widget.TwoWayView;

public abstract class ListBinding extends ViewDataBinding{
  @NonNull
  public final BaseToolbarBinding headerBinding;

  @NonNull
  public final TwoWayView recyclerView;

  /**
   * The list comes before the header binding; MeListBinding passes them from slots 2 and 1 of its
   * mapped array.
   */
  public ListBinding(final Object bindingComponent, final View root,
      final TwoWayView recyclerView, final BaseToolbarBinding headerBinding) {
    super(1, root, bindingComponent);
    this.recyclerView = recyclerView;
    this.headerBinding = headerBinding;
  }
}
