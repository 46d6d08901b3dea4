/*
 * Abstract data-binding base that exposes two text views as final fields, filled once by a
 * concrete subclass through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTwoTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    public BaseTwoTextBinding(Object _bindingComponent, View _root,
                              TextView first, TextView two) {
        super(0, _root, _bindingComponent);
        this.firstText = first;
        this.secondText = two;
    }
}
