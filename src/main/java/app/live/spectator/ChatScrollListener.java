/*
 * Tracks whether the user is reading the newest chat. Scrolling up sets the adapter's autoScroll
 * to true, and coming to rest with the last item visible sets it back to false.
 * ChatPanel.addMessages reads that flag to decide whether to jump to the newest message.
 */
package app.live.spectator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 聊天列表滚动事件监听
 */
public final class ChatScrollListener extends RecyclerView.OnScrollListener {

    public final ChatPanel chatPanel;

    public ChatScrollListener(ChatPanel chatPanel) {
        this.chatPanel = chatPanel;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        //停在最后一项时恢复自动滚到最新消息
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                int lastVisibleItem = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                int totalItemCount = lm.getItemCount();
                // Checked only when scrolling stops and only with a LinearLayoutManager; an empty
                // list also matches here, as -1 equals 0 minus 1.
                if (lastVisibleItem == totalItemCount - 1) {
                    chatPanel.chatAdapter.autoScroll = false;
                }
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        //向上滚动时停止自动滚到最新消息
        if (dy < 0) {
            chatPanel.chatAdapter.autoScroll = true;
        }
    }
}
