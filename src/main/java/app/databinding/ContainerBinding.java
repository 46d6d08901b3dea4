/*
 * Concrete FrameBinding that tracks a single dirty flag under its own lock: e() sets it to 1 and
 * then calls h(), a() clears it, and d() tests it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

public final class ContainerBinding extends FrameBinding {
    public long mDirtyFlags;

    /**
     * This constructor neither sets the flag nor calls e(), so d() returns false until e() first
     * runs.
     */
    public ContainerBinding(final Object bindingComponent, final View root, final FrameLayout frameLayout) {
        super(bindingComponent, root, frameLayout);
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
