/*
 * Binds a ScrollView layout that holds a photo RecyclerView and an explanation EditText. The
 * public constructor maps views by id into a three-slot array. The private constructor feeds slots
 * 2 and 1 to the EditRecyclerBinding base and then marks the binding dirty. executeBindings only
 * clears the flag, because nothing is bound from data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;

public final class ExplainBinding extends EditRecyclerBinding {
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // Slot 1 becomes the base's recycler and slot 2 becomes its editText; slot 0 is the root
    // ScrollView.
    viewIds.put(R.id.recyclePhoto, 1);
    viewIds.put(R.id.etExplain, 2);
  }

  /**
   * Starts non-zero, and the constructor's invalidateAll sets it to 1, so hasPendingBindings
   * reports true until executeBindings clears it.
   */
  public long dirtyFlags = -1L;

  public ExplainBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
  }

  private ExplainBinding(View view, DataBindingComponent bindingComponent, Object[] values) {
    super(bindingComponent, view, (EditText)values[2], (RecyclerView)values[1]);

    ScrollView mboundView0 = (ScrollView) values[0];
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
