/*
 * Abstract binding base that holds one non-null AppBarLayout for subclasses and registers zero
 * observed local fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBaseBinding extends ViewDataBinding {

  public AppBarBaseBinding(Object _bindingComponent, View _root,
      AppBarLayout appBar) {
    super(_bindingComponent, _root, 0);
    this.appBar = appBar;
  }

  @NonNull
  public final AppBarLayout appBar;
}
