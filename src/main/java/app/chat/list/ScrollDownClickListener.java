/*
 * Click handler that jumps the controller's RecyclerView to its last item and hides the loading
 * layout. It does nothing until both the list and its adapter exist.
 */
package app.chat.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.adapter.ChatMessageAdapter;

public final class ScrollDownClickListener implements View.OnClickListener {
    public final MessageListController page;

    public ScrollDownClickListener(MessageListController page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView recyclerView = page.recyclerView;
        if (recyclerView != null) {
            ChatMessageAdapter adapter = page.adapter;
            if (adapter != null) {
                // For example, an adapter count of 5 gives position 4, the last row.
                int lastPosition = adapter.getItemCount() - 1;
                recyclerView.scrollToPosition(lastPosition);
                page.loadingLayout.setVisibility(View.GONE);
            }
        }
    }
}
