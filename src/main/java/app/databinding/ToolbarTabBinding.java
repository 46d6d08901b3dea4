/*
 * Binds a LinearLayout screen with a toolbar, three toolbar buttons, a tab strip and a pager onto
 * TabPagerBinding. mapBindings fills seven slots. The private constructor passes five of them to
 * the base, clears the root's tag, registers itself on the view and requests a rebind.
 * executeBindings only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obmetra.paradise.R;

public final class ToolbarTabBinding extends TabPagerBinding {
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.rootToolbar, 1);
    // The base receives slot 2 as icon, slot 3 as titleText, slot 4 as subtitleText, slot 6 as
    // pager and slot 5 as tabs. Slot 6 comes before slot 5 in the call because the base
    // constructor takes the pager argument before tabs.
    viewIds.put(R.id.backButton, 2);
    viewIds.put(R.id.leftButton, 3);
    viewIds.put(R.id.rightButton, 4);
    viewIds.put(R.id.tabTitle, 5);
    viewIds.put(R.id.rootViewContent, 6);
  }

  public long dirtyFlags = -1L;

  public ToolbarTabBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIds));
  }

  private ToolbarTabBinding(View view, DataBindingComponent bindingComponent, Object[] values) {
    super(bindingComponent, view, (ImageView)values[2], (TextView)values[3], (TextView)values[4], (ViewPager)values[6], (TabLayout)values[5]);

    Toolbar mboundView1 = (Toolbar) values[1];

    LinearLayout mboundView0 = (LinearLayout) values[0];
    mboundView0.setTag(null);

    view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
