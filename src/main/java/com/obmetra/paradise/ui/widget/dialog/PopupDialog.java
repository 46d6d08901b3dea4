/*
 * Builds a dialog whose one content view comes from a PopupAdapter, and each time it starts pins
 * its window to the bottom at full width and content height. The constructor asks the adapter for
 * the view, shows it and enables tap-outside cancel. Only then does it hand the dialog back to the
 * adapter to bind.
 */
package com.obmetra.paradise.ui.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.base.popup.PopupAdapter;

/**
 * A menu sheet at the bottom of the screen whose content a PopupAdapter makes and binds; a tap
 * outside closes it.
 */
public class PopupDialog<V extends View> extends AppCompatDialog {
    private final V contentView;

    @SuppressWarnings("unchecked")
    public PopupDialog(Context context, PopupAdapter adapter) {
        super(context, R.style.activity_dialog);
        FrameLayout root = new FrameLayout(context);
        // The cast is unchecked: if the adapter returns another view type, the ClassCastException
        // surfaces where a caller uses contentView() as V, not here.
        contentView = (V) adapter.createView(root);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        // bind runs last, after the view is set as content, so the adapter can already reach it
        // through contentView().
        adapter.bind((PopupDialog<View>) this);
    }

    public V contentView() {
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The attributes are reapplied on every start; while getWindow() is null the default
        // placement stays.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
