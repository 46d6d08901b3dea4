/*
 * A plain WebView subclass with the two standard constructors, so it can be made in code or from
 * layout XML.
 */
package com.obmetra.paradise.ui.widget.topic_view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The topic page's web view, laid out above its comment list inside the detail scroll view.
 */
public class DetailWebView extends WebView {

    public DetailWebView(Context context) {
        super(context);
    }

    public DetailWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
