/*
 * Thin base that forwards its count, root and component straight to ViewDataBinding and keeps no
 * views of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecycleBindingBase extends ViewDataBinding {
    public RecycleBindingBase(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
