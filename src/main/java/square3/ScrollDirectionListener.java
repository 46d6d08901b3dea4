/*
 * Tracks whether the list is being scrolled up and reports each change of direction through
 * ServerApi.notifyChanged.
 */
package square3;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.server.ServerApi;

public final class ScrollDirectionListener extends RecyclerView.OnScrollListener {
    public boolean isScrollingUp = false;

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        // Acts only while the list can scroll both ways, so events at the top or bottom edge leave
        // the flag unchanged. A dy of 0 changes nothing either.
        if (recyclerView.canScrollVertically(-1) && recyclerView.canScrollVertically(1)) {
            if (dy < 0) {
                // Notifies only on a change, so a run of upward scroll events reports once.
                if (!this.isScrollingUp) {
                    this.isScrollingUp = true;
                    ServerApi.getInstance().notifyChanged(this.isScrollingUp);
                }
            } else if (dy > 0 && this.isScrollingUp) {
                this.isScrollingUp = false;
                ServerApi.getInstance().notifyChanged(this.isScrollingUp);
            }
        }
    }
}
