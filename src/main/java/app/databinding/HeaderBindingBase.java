/*
 * Base for a data binding whose layout includes a toolbar; the included BaseToolbarBinding passed
 * to the constructor is kept as headerBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBindingBase extends ViewDataBinding {
    public HeaderBindingBase(Object bindingComponent, View root, BaseToolbarBinding toolbar) {
        super(1, root, bindingComponent);
        this.headerBinding = toolbar;
    }

    @NonNull
    public final BaseToolbarBinding headerBinding;
}
