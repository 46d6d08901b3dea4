package app.dynamic.adapter;

import android.view.View;

import app.dynamic.view.DynamicActionListener;

/**
 * Common base for feed item holders; rootView is the item's root view.
 */
public abstract class DynamicItemBase implements DynamicActionListener {
    public View rootView;
}
