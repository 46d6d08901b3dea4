/*
 * Concrete RecyclerListBinding that keeps one dirty flag under its own lock: e() sets it to 1 and
 * then calls h(), a() zeroes it, and d() tests it.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerContentBinding extends RecyclerListBinding {
    public long mDirtyFlags;

    /**
     * The flag starts at 0 because this constructor neither sets it nor calls e().
     */
    public RecyclerContentBinding(final Object bindingComponent, final View root, final RecyclerView recyclerView) {
        super(bindingComponent, root, recyclerView);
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
