/*
 * Holds the state of a group message list: the loaded messages, the adapter, the views and the
 * paging flags. getQueryAnchor picks the message a history query starts from. autoScrollToBottom
 * refreshes the list and follows new items only when the user is already at the end.
 * HistoryLoadCallback reads and updates these fields after each page.
 */
package app.chat.list;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.norrovan.VariedFrameLayout;

import java.util.ArrayList;

import app.chat.adapter.ChatMessageAdapter;

/**
 * 信息列表控制器
 */

public final class MessageListController {
    /**
     * 信息
     */
    public ArrayList messages;
    /**
     * 线性布局
     */
    public LinearLayoutManager layoutManager;

    /**
     * Group id used for empty anchors and read receipts.
     */
    public String sessionId;

    /**
     * Anchor used while no messages are loaded.
     */
    public IMMessage anchorMessage;

    /**
     * QUERY_NEW anchors on the last message; any other direction anchors on the first.
     */
    public QueryDirectionEnum queryDirection;
    /**
     * 信息适配器
     */
    public ChatMessageAdapter adapter;


    public RecyclerView recyclerView;

    public VariedFrameLayout loadingLayout;

    public View emptyView;

    public HistoryLoadCallback historyCallback;

    /**
     * Set to false when a page arrives; it decides whether the "no data" toast is shown.
     */
    public boolean noMoreData;

    public SwipeRefreshLayout refreshLayout;

    public boolean firstLoad;

    public View rootView;


    /**
     * With an empty list it returns anchorMessage, or an empty team message built with 0 as its
     * last argument when no anchor is set. Otherwise it returns the last message for QUERY_NEW and
     * the first for any other direction; for example, 30 messages with QUERY_NEW give index 29.
     */
    public final IMMessage getQueryAnchor() {
        if (this.messages.size() == 0) {
            IMMessage iMMessage = this.anchorMessage;
            if (iMMessage == null) {
                SessionTypeEnum sessionTypeEnum = SessionTypeEnum.Team;
                iMMessage = MessageBuilder.createEmptyMessage(this.sessionId, sessionTypeEnum, 0);
            }
            return iMMessage;
        }
        int size = this.queryDirection == QueryDirectionEnum.QUERY_NEW ? this.messages.size() - 1 : 0;
        return (IMMessage) this.messages.get(size);
    }

    /**
     * 刷新列表，已在底部时滚动到最后一条
     */
    public final void autoScrollToBottom() {
        int i = 1;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        int w = linearLayoutManager.findLastVisibleItemPosition();
        int childCount = linearLayoutManager.getChildCount();
        int itemCount = linearLayoutManager.getItemCount();
        int scrollState = this.recyclerView.getScrollState();
        // No attached children counts as not being at the bottom.
        if (childCount <= 0) {
            i = 0;
        }
        // Scrolls only when the last visible item is the second-to-last one. For example, with 10
        // items and position 8 last visible, the list scrolls to position 9; anything else just
        // refreshes.
        if (i == 0 || w != itemCount - 2) {
            this.adapter.notifyDataSetChanged();
            return;
        }
        //回滚到底部
        this.adapter.notifyDataSetChanged();
        this.recyclerView.scrollToPosition(this.adapter.getItemCount() - 1);
    }
}
