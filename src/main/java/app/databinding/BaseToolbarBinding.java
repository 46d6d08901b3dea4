/*
 * Abstract binding for a toolbar layout that exposes its action button, app bar, divider,
 * right-side text and title as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class BaseToolbarBinding extends ViewDataBinding{
  @NonNull
  public final Button actionButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleView;

  /**
   * Order is divider, button, title, app bar, right text; divider is typed as a plain View, so any
   * view passed in that position compiles.
   */
  public BaseToolbarBinding(final Object bindingComponent, final View root,
      final View divider, final Button actionButton, final TextView titleView,
      final AppBarLayout appBar, final TextView rightText) {
    super(0, root, bindingComponent);
    this.divider = divider;
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.appBar = appBar;
    this.rightText = rightText;
  }
}
