/*
 * Base for a binding over one ImageView; the view passed to the constructor is kept as the final
 * imageView field for subclasses and callers.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleImageBindingBase extends ViewDataBinding {
    public SingleImageBindingBase(Object bindingComponent, View root, ImageView imageView) {
        super(0, root, bindingComponent);
        this.imageView = imageView;
    }

    @NonNull
    public final ImageView imageView;
}
