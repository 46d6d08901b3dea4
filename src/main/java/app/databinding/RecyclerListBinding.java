/*
 * Abstract binding holding one RecyclerView as a public final field, with the same shape as
 * RecyclerBinding; RecyclerContentBinding extends this one.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding{
  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerListBinding(final Object bindingComponent, final View root,
      final RecyclerView recyclerView) {
    super(0, root, bindingComponent);
    this.recyclerView = recyclerView;
  }
}
