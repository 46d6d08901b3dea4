/*
 * Concrete binding for a layout with a ConstraintLayout root and one RecyclerView. Construction
 * maps the inflated tree into a two-slot array, passes slot 1 up as the list, stores itself on the
 * root view and then calls e(). The three overrides share mDirtyFlags and read or write it only
 * under the object's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;

public final class ChannelListBinding extends RecyclerBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings puts the view with this id in slot 1; slot 0 is the ConstraintLayout cast in
        // the constructor.
        sViewsWithIds.put(R.id.recycleAllChannels, 1);
    }

    public long mDirtyFlags;

    public ChannelListBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ChannelListBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1]);
        // Starts at -1, with every bit set, but e() at the end of the constructor replaces it with
        // 1.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under this tag key lets it be found again from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        e();
    }

    @Override
    public final void a() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean d() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void e() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.h();
    }
}
