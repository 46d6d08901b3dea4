/*
 * Holds an avatar image and a second icon image as final fields of a data binding; the first
 * ImageView argument becomes avatar and the second becomes icon.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AvatarBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView icon;

    public AvatarBindingBase(Object bindingComponent, View root, ImageView imageView, ImageView imageView2) {
        super(0, root, bindingComponent);
        this.avatar = imageView;
        this.icon = imageView2;
    }

  
}
