/*
 * Concrete BaseTwoTextBinding for a layout with a LinearLayout root and two text views. The
 * constructor maps three slots, passes the title from slot 2 and the count from slot 1 to the
 * parent, stores itself on the root and calls e(). One dirty flag is kept under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obmetra.paradise.R;

public final class UserHeaderBinding extends BaseTwoTextBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userCount, 1);
        // The title id comes from androidx.core's resources; slot 0 holds the LinearLayout root.
        sViewsWithIds.put(androidx.core.R.id.title, 2);
    }

    public long mDirtyFlags;

    public UserHeaderBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private UserHeaderBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The parent receives slot 2 before slot 1, so the title goes first and the count second.
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]);
        // -1 sets every bit until e() below stores 1.
        this.mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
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
