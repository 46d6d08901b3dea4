/*
 * Binds a layout whose RelativeLayout root holds one pull-to-load-more list. The public
 * constructor maps two slots, the root at 0 and R.id.recycle at 1. The private constructor tags
 * the root with this binding and invalidates it. Only one dirty flag is tracked, so
 * executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obmetra.paradise.R;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public final class RecycleListBinding extends RecycleBindingBase {

    public RecycleListBinding(@NonNull View contentView, @Nullable DataBindingComponent component) {
        this(contentView, component, ViewDataBinding.mapBindings(component, contentView, 2, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor
    private RecycleListBinding(View contentView, DataBindingComponent component, Object[] bindings) {
        super(0, contentView, component);
        PullLoadMoreRecyclerView recyclerView = (PullLoadMoreRecyclerView) bindings[1];
        ((RelativeLayout) bindings[0]).setTag(null);
        contentView.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts at -1, so the binding is pending from creation; invalidateAll in the constructor then
     * sets it to 1, and executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.recycle, 1);
    }

    @Nullable
    public static final SparseIntArray sViewsWithIds;
}
