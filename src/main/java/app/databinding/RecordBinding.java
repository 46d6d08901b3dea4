/*
 * Concrete LottieBinding for a layout without includes. The constructor maps the tree into five
 * slots, passes four of them to the parent, clears the root layout's tag, stores itself on the
 * root view and calls e(). The overrides share mDirtyFlags under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.obmetra.paradise.R;

public final class RecordBinding extends LottieBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 is voiceLayout, slot 2 is animationView, slot 3 is hintText and slot 4 is
        // iconView; slot 0 holds the ConstraintLayout root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recordRootView, 1);
        sViewsWithIds.put(R.id.ivVoiceAnim, 2);
        sViewsWithIds.put(R.id.textHint, 3);
        sViewsWithIds.put(R.id.cleanAudio, 4);
    }

    public long mDirtyFlags;

    public RecordBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RecordBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The parent expects icon, animation, layout, hint, so the slots are passed in as 4, 2, 1,
        // 3.
        super(bindingComponent, root, (ImageView) bindings[4], (LottieAnimationView) bindings[2], (LinearLayout) bindings[1], (TextView) bindings[3]);
        // -1 sets every bit until e() below stores 1.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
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
