/*
 * Keeps the binding of an included toolbar as its only field, for a generated subclass that
 * supplies it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout whose only field is an included toolbar binding.
 */
public abstract class SwipeRecyclerBaseBinding extends ViewDataBinding {
  @NonNull
  public final BaseToolbarBinding header;

  public SwipeRecyclerBaseBinding(Object component, View view, BaseToolbarBinding header) {
    // One local field id, which leaves room for tracking the included header.
    super(1, view, component);
    this.header = header;
  }
}
