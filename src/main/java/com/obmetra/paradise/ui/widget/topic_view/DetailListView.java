/*
 * Makes the comment list report the full height of all its rows, so the enclosing scroll view
 * scrolls it along with the page.
 */
package com.obmetra.paradise.ui.widget.topic_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The comment list under the topic page; inside the detail scroll view it takes the height of all
 * its rows, so the scroll view scrolls page and comments together.
 */
public class DetailListView extends ListView {

    public DetailListView(Context context) {
        super(context);
    }

    public DetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge bound makes ListView add up every row's height; Integer.MAX_VALUE >>
        // 2 stays clear of the spec's two mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    /** A listener of the list's events. */
    public interface Listener {
    }
}
