/*
 * Gives every item in a RecyclerView the same top gap of topOffset pixels and leaves the other
 * edges as passed in; the default of 0 adds no space.
 */
package com.obmetra.paradise.ui.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TopSpaceDecoration : RecyclerView.ItemDecoration() {
    var topOffset: Int = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.top = topOffset
    }
}
