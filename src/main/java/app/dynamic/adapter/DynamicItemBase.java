package app.dynamic.adapter;

import android.view.View;

import app.dynamic.view.DynamicActionListener;

/**
 * Common base for feed item holders; rootView is the item's root view.
 */
public abstract class DynamicItemBase implements DynamicActionListener {
    public View rootView;

    /** Looks the views up in view (the names the holders call it by). */
    public final void initViews(View view) {
        onViewClicked(view);
    }

    public final void bind(View view) {
        onViewClicked(view);
    }
}
