// Stand-in for PickerView's BasePickerView: a panel shown at the bottom of the activity over a dim layer.
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.listener.OnDismissListener;

public class BasePickerView {
    public final Context context;
    /** the dim layer that covers the activity */
    public final FrameLayout rootView;
    /** the panel with the picker's views */
    public final FrameLayout a;
    public OnDismissListener listener;
    private boolean showing;

    public BasePickerView(Context context) {
        this.context = context;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        a = new FrameLayout(context);
        a.setBackgroundColor(0xffffffff);
        a.setClickable(true);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        rootView.addView(a, lp);
    }

    /** Lets a tap on the dim layer close the picker. */
    public BasePickerView b() {
        rootView.setOnClickListener(v -> dismiss());
        return this;
    }

    /** Shows the picker. */
    public void c() {
        show();
    }

    /**
     * Adds the layer at once; the library slides the panel in and, on dismiss, removes it only
     * after the slide-out animation.
     */
    public void show() {
        if (showing) {
            return;
        }
        Activity activity = activity(context);
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        content.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        showing = false;
        if (listener != null) {
            listener.onDismiss(this);
        }
    }

    public View findViewById(int id) {
        return a.findViewById(id);
    }

    private static Activity activity(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
