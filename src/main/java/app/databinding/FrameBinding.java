/*
 * Abstract binding whose only view is a FrameLayout, exposed as the public final frameRoot so that
 * subclasses such as ContainerBinding share it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding{
  @NonNull
  public final FrameLayout frameRoot;

  public FrameBinding(final Object bindingComponent, final View root, final FrameLayout frameRoot) {
    super(0, root, bindingComponent);
    this.frameRoot = frameRoot;
  }
}
