/*
 * Binds a medal warning layout onto ImageTitleRecyclerBinding. mapBindings fills five slots, and
 * slots 2, 3 and 4 become the base's image, title and recycler. The constructor then clears the
 * root's tag, registers the binding on the view and requests a rebind. executeBindings only clears
 * the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;

public final class MedalWarnBinding extends ImageTitleRecyclerBinding {
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.privateTitle, 1);
    // For example, R.id.editMoreMedal maps to slot 2 and is passed as the base image,
    // R.id.notHaveForMedalWarn maps to slot 3 as the title TextView, and R.id.rootContentView maps
    // to slot 4 as the recycler.
    viewIds.put(R.id.editMoreMedal, 2);
    viewIds.put(R.id.notHaveForMedalWarn, 3);
    viewIds.put(R.id.rootContentView, 4);
  }

  public long dirtyFlags = -1L;

  public MedalWarnBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIds));
  }

  private MedalWarnBinding(View view, DataBindingComponent bindingComponent, Object[] values) {
    super(bindingComponent, view, (ImageView)values[2], (TextView)values[3], (RecyclerView)values[4]);

    ConstraintLayout mboundView0 = (ConstraintLayout) values[0];
    // The root's tag is cleared only after mapBindings has read the views.
    mboundView0.setTag(null);

    TextView mboundView1 = (TextView) values[1];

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
