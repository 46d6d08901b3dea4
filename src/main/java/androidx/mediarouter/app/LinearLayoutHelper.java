/*
 * A one-call helper that swaps a RecyclerView's layout manager for a linear one.
 */
package androidx.mediarouter.app;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives a list a LinearLayoutManager in the orientation asked for (0 horizontal, 1 vertical).
 */
public final class LinearLayoutHelper {
    public static void setLinearLayoutManager(int orientation, RecyclerView recyclerView) {
        // reverseLayout is false, so items run in normal order; the context comes from the list
        // itself, so no other context is needed.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
    }
}
