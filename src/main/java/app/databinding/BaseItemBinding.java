/*
 * Abstract data-binding base for an item layout with a container row, an icon and a title. A
 * concrete subclass locates the three views, casts them and passes them to the constructor, which
 * fixes them as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;

    /**
     * The views arrive already cast, so a layout whose slot holds the wrong widget type fails in
     * the subclass's cast, before this constructor runs.
     */
    public BaseItemBinding(Object _bindingComponent, View _root,
                           LinearLayout container, ImageView icon,
                           TextView title) {
        super(0, _root, _bindingComponent);
        this.container = container;
        this.icon = icon;
        this.title = title;
    }
}
