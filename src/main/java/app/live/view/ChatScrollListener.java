/*
 * Tracks whether the viewer has scrolled the live chat away from its newest message, through the
 * adapter's userScrolling flag. ChatView.addMessages reads that flag to decide whether to jump to
 * the bottom. Scrolling up sets the flag, and coming to rest on the last item clears it.
 */
package app.live.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ChatScrollListener extends RecyclerView.OnScrollListener {

    public final ChatView chatView;

    public ChatScrollListener(ChatView chatView) {
        super();
        this.chatView = chatView;
    }

    /**
     * 滚动状态改变时调用的回调方法
     */
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 检查滚动是否已停止
        if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 列表滚动停止
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // 检查LayoutManager是否为LinearLayoutManager
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                // 获取当前显示的最后一个item的索引
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                // 检查是否到达底部
                if (lastVisibleItemPosition == layoutManager.getItemCount() - 1) {
                    // Only an idle list whose last visible position is the final index counts as
                    // at the bottom: with 50 items that is position 49, and auto-scrolling
                    // resumes.
                    chatView.adapter.userScrolling = false;
                }
            }
        }
    }

    /**
     * 当RecyclerView正在滚动时调用的回调方法
     */
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Negative dy means the content moved toward older messages. Scrolling down does not clear
        // the flag by itself; only reaching the bottom while idle does.
        if (dy < 0) {
            chatView.adapter.userScrolling = true;
        }
    }
}
