// Stand-in for TwoWayView: a RecyclerView that lays its items out with TwoWayView's staggered grid.
package org.lucasr.twowayview.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class TwoWayView extends RecyclerView {
    public TwoWayView(Context context) {
        this(context, null);
    }

    public TwoWayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoWayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This ignores TwoWayView's XML layout attribute and defaults to one vertical column.
        if (getLayoutManager() == null) {
            setLayoutManager(new StaggeredGridLayoutManager(1, VERTICAL));
        }
    }
}
