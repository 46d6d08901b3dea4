/*
 * Concrete ListBinding whose layout includes a toolbar header. The constructor maps the tree into
 * three slots, takes the header binding from slot 1 and the TwoWayView from slot 2, and links the
 * header back to this binding. It then stores itself on the root and calls e(). Each override
 * handles mDirtyFlags first and then forwards the call to the header binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obmetra.paradise.R;

import org.lucasr.twowayview.widget.TwoWayView;

public final class MeListBinding extends ListBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(3)).setIncludes(0, new String[]{"action_bar_header"}, new int[]{1}, new int[]{R.layout.action_bar_header});
        sViewsWithIds = new SparseIntArray();
        // The include already occupies slot 1, so the list id maps to slot 2.
        sViewsWithIds.put(R.id.meRecyclerView, 2);
    }

    public long mDirtyFlags;

    public MeListBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MeListBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (TwoWayView) bindings[2], (BaseToolbarBinding) bindings[1]);
        // -1 sets every bit; e() below replaces it.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Assigns this binding into the header's i field; the guard skips that step when slot 1
        // held nothing.
        if (this.headerBinding != null) {
            this.headerBinding.i = this;
        }
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        e();
    }

    @Override
    public final void a() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        this.headerBinding.b();
    }

    @Override
    public final boolean d() {
        synchronized (this) {
            // The method returns true from its own flags without consulting the header; only when
            // its flags are 0 does the header's d() decide.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.headerBinding.d();
    }

    @Override
    public final void e() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Stores 2 rather than 1, and forwards to the header before calling h().
        this.headerBinding.e();
        this.h();
    }
}
