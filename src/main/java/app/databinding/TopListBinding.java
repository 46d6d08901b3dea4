/*
 * Abstract binding for a list row that exposes an avatar image, nickname and contribution texts,
 * and the nested binding of an included widget layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TopListBinding extends ViewDataBinding {
    @NonNull
    public final TextView contributeText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView nickText;

    @NonNull
    public final AgeGenderBindingBase widgetBinding;

    /**
     * Order is avatar, nickname, contribution, widget binding; the two TextViews share a type, so
     * swapping them compiles.
     */
    public TopListBinding(final Object bindingComponent, final View root, final ImageView avatarImage, final TextView nickText, final TextView contributeText, final AgeGenderBindingBase widgetBinding) {
        super(1, root, bindingComponent);
        this.avatarImage = avatarImage;
        this.nickText = nickText;
        this.contributeText = contributeText;
        this.widgetBinding = widgetBinding;
    }
}
