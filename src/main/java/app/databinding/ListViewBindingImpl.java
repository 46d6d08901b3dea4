/*
 * Data binding for a layout holding a channel ListView. The public constructor maps the views
 * through sViewsWithIds, the private one hands the ListView to the base and registers the binding,
 * and the remaining methods keep mDirtyFlags in step with the library's rebind cycle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obmetra.paradise.R;

/**
 * Binding for a layout holding a single ListView that has no variables to bind; it only tracks the
 * dirty state.
 */
public final class ListViewBindingImpl extends ListViewBinding {
    public ListViewBindingImpl(@NonNull View contentView, @Nullable DataBindingComponent component) {
        // The array has 2 slots: index 0 is the root ConstraintLayout and index 1 is the ListView
        // mapped from lvChannel.
        this(contentView, component, ViewDataBinding.mapBindings(component, contentView, 2, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor
    private ListViewBindingImpl(View contentView, DataBindingComponent component, Object[] bindings) {
        // Reads slot 1, which the static table fills from lvChannel; a view of another type there
        // throws ClassCastException.
        super(component, contentView, ((ListView) bindings[1]));
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view so the data-binding library can find it again
        // for this view.
        contentView.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks the new binding pending so its first rebind runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags is all the work there is, because no expressions are bound in this
        // layout.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Read under the same lock that executeBindings and invalidateAll write under.
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * This starts as all bits set, so the binding counts as pending until the first
     * executeBindings runs.
     */
    public long mDirtyFlags = -1L;

    static {
        // Built once at class load, before any constructor passes the table to mapBindings.
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The slot number must match the index read in the private constructor.
        sparseIntArray.put(R.id.lvChannel, 1);
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; 1 is set, and requestRebind then schedules the
            // pass that clears it.
            mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Nullable
    public static final SparseIntArray sViewsWithIds;
}
