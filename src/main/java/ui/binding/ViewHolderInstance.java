/*
 * Creates an item's view and binds each data item to it by position.
 */
package ui.binding;

import android.content.Context;
import android.view.View;

public interface ViewHolderInstance<T> {

    View createView(Context context);

    // data binding
    void bind(Context context, int position, T data);
}
