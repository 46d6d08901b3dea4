/*
 * Shows one content view in a dialog window and applies its own gravity, size and animation to
 * that window. The first three constructors fill the public fields: top gravity, the default
 * dialog animation, and a content view that is either inflated from a layout or passed in.
 * onCreate reads these fields once, when the dialog is first created, so any change to them must
 * come before that. show() displays the dialog only for an Activity context that is not destroyed.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.obmetra.paradise.R;

public final class BaseViewDialog<T extends View> extends Dialog {
    public int animationStyle;
    public Context context;
    public T contentView;
    public int gravity;
    /**
     * onCreate unboxes both flags, so each must be non-null before the dialog is created. The
     * first and third constructors give width MATCH_PARENT and height WRAP_CONTENT.
     */
    public Boolean wrapHeight;
    public Boolean wrapWidth;

    public BaseViewDialog(Context context, int resId) {
        super(context, R.style.activity_dialog);
        this.gravity = Gravity.TOP;
        this.wrapWidth = false;
        this.wrapHeight = true;
        this.context = context;
        // Inflating with a null parent drops the root's layout params, so the window size comes
        // only from onCreate. The cast to T is unchecked and does not fail here.
        T tLayout = (T) LayoutInflater.from(context).inflate(resId, null);
        this.animationStyle = android.R.style.Animation_Dialog;
        this.contentView = tLayout;
    }

    public BaseViewDialog(Context context, int layoutResId, Boolean wrapWidth, Boolean wrapHeight) {
        super(context, R.style.activity_dialog);
        this.gravity = Gravity.TOP;
        this.context = context;
        this.wrapWidth = wrapWidth;
        this.wrapHeight = wrapHeight;
        T tLayout = (T) LayoutInflater.from(context).inflate(layoutResId, null);
        this.animationStyle = android.R.style.Animation_Dialog;
        this.contentView = tLayout;
    }


    public BaseViewDialog(Context context, T contentLayout) {
        super(context, R.style.activity_dialog);
        this.gravity = Gravity.TOP;
        this.wrapWidth = false;
        this.wrapHeight = true;
        this.context = context;
        this.animationStyle = android.R.style.Animation_Dialog;

        this.contentView = contentLayout;
    }

    // leaves gravity, sizing, animation and content unset
    public BaseViewDialog(Context context, int themeResId, int unused) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.contentView);
        Window win = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = this.gravity;
        if (this.wrapHeight) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (this.wrapWidth) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        win.setWindowAnimations(this.animationStyle);
        // The edited attributes take effect only once they are written back here.
        win.setAttributes(params);
    }

    @Override
    public void show() {
        try {
            // With a context that is not an Activity, nothing is shown. Any exception thrown while
            // showing is printed and dropped.
            if (this.context instanceof Activity) {
                Activity activity = (Activity) this.context;
                if (activity.isDestroyed()) {
                    return;
                }
                super.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
