/*
 * Concrete TopListBinding whose layout includes a widget layout in slot 1. The constructor maps
 * six slots, takes the avatar, the texts and the included binding from them, and links that
 * binding back to this one. It then stores itself on the root and calls e(). Each override handles
 * mDirtyFlags and then forwards the call to the included binding.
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

import com.obmetra.paradise.R;

public final class TopListItemBinding extends TopListBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(6)).setIncludes(0, new String[]{"top_list_public_widget_view"}, new int[]{1}, new int[]{R.layout.top_list_public_widget_view});
        sViewsWithIds = new SparseIntArray();
        // With the include in slot 1, these ids fill slots 2 through 5.
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.imageView4, 3);
        sViewsWithIds.put(R.id.nickName, 4);
        sViewsWithIds.put(R.id.contribute, 5);
    }

    public long mDirtyFlags;

    public TopListItemBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TopListItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[4], (AgeGenderBindingBase) bindings[1]);
        // the imageView4 view must be an ImageView
        final ImageView imageView4 = (ImageView) bindings[3];
        // -1 sets every bit until e() below stores 2.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Gives the included binding a reference to this one through its i field; the guard skips
        // this when slot 1 held nothing.
        if (this.widgetBinding != null) {
            this.widgetBinding.i = this;
        }
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        e();
    }

    @Override
    public final void a() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Clears its own flags before forwarding to the included binding's b().
        this.widgetBinding.b();
    }

    @Override
    public final boolean d() {
        synchronized (this) {
            // Its own flags decide first; the included binding's d() is consulted only when they
            // are 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.widgetBinding.d();
    }

    @Override
    public final void e() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The included binding is marked before h() runs.
        this.widgetBinding.e();
        this.h();
    }
}
