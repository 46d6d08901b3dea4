/*
 * A plain ScrollView subclass with both standard constructors, holding the topic page and its
 * comments; its nested Listener declares no methods.
 */
package com.obmetra.paradise.ui.widget.topic_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view that holds the topic page and its comments.
 */
public class DetailScrollView extends ScrollView {

    public DetailScrollView(Context context) {
        super(context);
    }

    public DetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A listener of the scroll view's events. */
    public interface Listener {
    }
}
