/*
 * Receives a page of history messages for MessageListController. It stops the refresh spinner,
 * puts the page in front of the loaded messages, rebinds the adapter and scrolls so the reading
 * position holds. It then sends a read receipt for a message from the end of the list. An empty
 * page ends the load; it shows a toast only when the query is not QUERY_NEW and noMoreData is
 * false.
 */
package app.chat.list;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.List;

import util.ListEndUtils;

/**
 * 加载历史记录回调
 */

public final class HistoryLoadCallback extends RequestCallbackWrapper {
    public final MessageListController controller;

    public HistoryLoadCallback(MessageListController MessageListController) {
        this.controller = MessageListController;

    }

    @Override
    public final void onResult(int i, Object obj, Throwable th) {

        List list = (List) obj;
        MessageListController listController = this.controller;
        SwipeRefreshLayout swipeRefreshLayout = listController.refreshLayout;
        // The spinner is stopped first, so it also stops when the page is empty.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (list == null || list.size() == 0) {
            if (listController.queryDirection != QueryDirectionEnum.QUERY_NEW && !listController.noMoreData) {
                com.google.android.gms.common.internal.ToastHelper.show("没有数据了");
                return;
            }
            return;
        }
        listController.noMoreData = false;
        // The page goes in at index 0, ahead of what is shown; messages must already be non-null.
        listController.messages.addAll(0, list);
        listController.adapter.messages = listController.messages;
        listController.adapter.notifyDataSetChanged();
        // The first item of the page becomes the adapter's lastMessage.
        listController.adapter.lastMessage = (IMMessage) list.get(0);
        // With 20 or fewer messages in total, the list jumps to its last item and the loading
        // layout is hidden.
        if (listController.messages.size() <= 20) {
            listController.recyclerView.scrollToPosition(listController.adapter.getItemCount() - 1);
            listController.loadingLayout.setVisibility(View.GONE);
        } else {

            // From here on, i holds the page size instead of the result code. For example, a
            // 20-item page added to 25 shown messages scrolls to 21 when the top row was visible.
            i = list.size();

            listController.adapter.notifyItemChanged(0);

            RecyclerView recyclerView = listController.recyclerView;
            if (recyclerView != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                        recyclerView.scrollToPosition(i + 1);
                    }
                } else {
                    // Layout managers that are not linear scroll to the page size itself.
                    recyclerView.scrollToPosition(i);
                }
            }
        }
        if (listController.messages.size() > 0) {
            MsgService service = NIMClient.getService(MsgService.class);
            IMMessage message = (IMMessage) ListEndUtils.getFromEnd(listController.messages, 1);
            // The read receipt goes to sessionId for the message taken from the end of the list.
            service.sendMessageReceipt(listController.sessionId, message);
        }
    }
}
