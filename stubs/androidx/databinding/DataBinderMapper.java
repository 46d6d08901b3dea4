// Stand-in for androidx.databinding.DataBinderMapper (databinding runtime, not served): maps a binding layout to its binding class.
package androidx.databinding;

import android.view.View;

/**
 * Unlike the androidx class, this stub has no View-array overload of getDataBinder and no
 * convertBrIdToString.
 */
public abstract class DataBinderMapper {
    /** The binding of a view inflated from layoutId, or null when layoutId is no binding layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    /** The layout id named by a root tag "layout/<name>_0", or 0. */
    public abstract int getLayoutId(String tag);
}
