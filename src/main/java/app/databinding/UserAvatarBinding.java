/*
 * Concrete AvatarBinding whose layout includes a badge layout in slot 1. The constructor maps six
 * slots, passes the avatar, the badge binding and two texts to the parent, and links the badge
 * binding back to this one. It then stores itself on the root and calls e(). Each override handles
 * mDirtyFlags first and then forwards the call to the badge binding.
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
import com.obmetra.paradise.ui.widget.WearAvatarView;

public final class UserAvatarBinding extends AvatarBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(6)).setIncludes(0, new String[]{"user_age_level_vip_icon_view"}, new int[]{1}, new int[]{R.layout.user_age_level_vip_icon_view});
        sViewsWithIds = new SparseIntArray();
        // The include takes slot 1, so nickname maps to 2, imageView8 to 3, avatar to 4 and
        // signName to 5.
        sViewsWithIds.put(R.id.nickname, 2);
        sViewsWithIds.put(R.id.imageView8, 3);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.signName, 5);
    }

    public long mDirtyFlags;

    public UserAvatarBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UserAvatarBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The parent expects avatar, badge binding, nickname, sign, so the slots go in as 4, 1, 2,
        // 5.
        super(bindingComponent, root, (WearAvatarView) bindings[4], (UserBadgeBaseBinding) bindings[1], (TextView) bindings[2], (TextView) bindings[5]);
        // the imageView8 view must be an ImageView
        final ImageView imageView8 = (ImageView) bindings[3];
        // -1 sets every bit until e() below stores 2.
        this.mDirtyFlags = -1;
        // Here the back-link through the badge binding's i field is set before the root layout's
        // tag is cleared; the guard skips it when slot 1 is empty.
        if (this.vipIconBinding != null) {
            this.vipIconBinding.i = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        e();
    }

    @Override
    public final void a() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Flags are zeroed under the lock, then the badge binding's b() runs outside it.
        this.vipIconBinding.b();
    }

    @Override
    public final boolean d() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when its own flags are 0, so the badge binding decides.
        return this.vipIconBinding.d();
    }

    @Override
    public final void e() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The badge binding is marked before h() runs.
        this.vipIconBinding.e();
        this.h();
    }
}
