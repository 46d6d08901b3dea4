/*
 * The dialog is built in the constructor by inflating layoutId with no title bar. Its placement is
 * applied in show(): a transparent window background, the current gravity, and full width.
 * contentView is typed as T so callers reach the root view without a cast.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog showing one layout (contentView), full width at its gravity (Gravity.TOP unless set).
 */
public class BaseDialog<T extends View> extends Dialog {
    public T contentView;
    /**
     * Read only inside show(), so change it before calling show().
     */
    public int gravity = android.view.Gravity.TOP;

    @SuppressWarnings("unchecked")
    public BaseDialog(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflating with no parent drops the root's layout_* attributes. The cast is unchecked, so
        // a T that does not match the layout's root fails only when contentView is used as that
        // type.
        contentView = (T) LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(contentView);
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            // A color of 0 is fully transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = gravity;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        super.show();
    }
}
