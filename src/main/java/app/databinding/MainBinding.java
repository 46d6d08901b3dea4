/*
 * Abstract binding for a screen made of four included two-text item bindings, an included avatar
 * binding, a FrameLayout container and a divider. Each included binding and the container can be
 * reached under two public final names that point to one object.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MainBinding extends ViewDataBinding {
    @NonNull
    public final BaseTwoTextBinding thirdItemBinding;

    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final BaseTwoTextBinding secondItemBinding;

    @NonNull
    public final BaseTwoTextBinding fourthItemBinding;

    @NonNull
    public final AvatarBinding avatarBinding;

    @NonNull
    public final View dividerView;

    @NonNull
    public final BaseTwoTextBinding firstItemBinding;

    /**
     * The container sits between the third and fourth items, and four parameters share one type,
     * so a misordered call still compiles.
     */
    public MainBinding(final Object bindingComponent, final View root, final BaseTwoTextBinding firstItemBinding, final BaseTwoTextBinding secondItemBinding, final BaseTwoTextBinding thirdItemBinding, final FrameLayout containerLayout, final BaseTwoTextBinding fourthItemBinding, final AvatarBinding avatarBinding, final View dividerView) {
        super(5, root, bindingComponent);
        this.firstItemBinding = firstItemBinding;
        this.secondItemBinding = secondItemBinding;
        this.thirdItemBinding = thirdItemBinding;
        this.containerLayout = containerLayout;
        this.fourthItemBinding = fourthItemBinding;
        this.avatarBinding = avatarBinding;
        this.dividerView = dividerView;
        // main, id, identity and mainWork alias the first through fourth items, titleBar aliases
        // the avatar binding and infoList aliases the container, so any change made through either
        // name affects the same object.
        this.main = firstItemBinding;
        this.id = secondItemBinding;
        this.identity = thirdItemBinding;
        this.mainWork = fourthItemBinding;
        this.titleBar = avatarBinding;
        this.infoList = containerLayout;
    }

    // The same views under the names the generated subclass uses for them.
    public final BaseTwoTextBinding main;
    public final BaseTwoTextBinding id;
    public final BaseTwoTextBinding identity;
    public final BaseTwoTextBinding mainWork;
    public final AvatarBinding titleBar;
    public final FrameLayout infoList;
}
