/*
 * Toggles the controller's loadingLayout each time the RecyclerView's scroll state changes, based
 * on whether more content lies below.
 */
package app.chat.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollVisibilityListener extends RecyclerView.OnScrollListener {
    public final MessageListController page;

    public ScrollVisibilityListener(MessageListController page) {
        super();
        this.page = page;
    }

    // Shown only while the list can still scroll further down.
    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Direction 1 asks about scrolling downward; false means the list already sits at its
        // bottom.
        boolean canScroll = recyclerView.canScrollVertically(1);
        if (canScroll) {
            page.loadingLayout.setVisibility(View.VISIBLE);
        } else {
            page.loadingLayout.setVisibility(View.GONE);
        }
    }
}
