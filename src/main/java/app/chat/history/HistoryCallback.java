/*
 * Receives each page of chat history and merges it into the shared MessageListHelper state. An
 * empty page from a local query triggers a pull from the server, and an empty page after that pull
 * shows a toast. A non-empty page reports statistics for incoming cookie attachments and is
 * prepended to the list. It then refreshes the adapter, adjusts the scroll position and sends a
 * read receipt.
 */
package app.chat.history;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.StringUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.obmetra.paradise.chat.session.extension.CookieAttachment;
import com.obmetra.paradise.server.StatisticsReporter;

import app.chat.adapter.MessageListAdapter;

import util.ListEndUtils;

import java.util.List;

public final class HistoryCallback extends RequestCallbackWrapper {

    public final MessageListHelper helper;

    public HistoryCallback(MessageListHelper helper) {
        super();
        this.helper = helper;
    }

    /**
     * The result code and throwable are not read; obj is taken as the page of messages and may be
     * null.
     */
    @Override
    public final void onResult(int i, Object obj, Throwable th) {
        List<IMMessage> result = (List) obj;
        SwipeRefreshLayout refreshLayout = helper.refreshLayout;
        // The spinner is stopped first so it clears whether or not the page has data.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (result == null || result.size() == 0) {
            // noMoreDataNotified alternates over two rounds. The first empty page sets it and
            // pulls server history into this same callback; if that also returns empty, the toast
            // shows and the flag resets, so the next refresh repeats the cycle. Empty pages for
            // QUERY_NEW, or while loadingHistory is set, are ignored.
            if (helper.queryDirection != QueryDirectionEnum.QUERY_NEW && !helper.loadingHistory) {
                if (helper.noMoreDataNotified) {
                    ToastHelper.show("没有数据了");
                    helper.noMoreDataNotified = false;
                    return;
                }
                helper.noMoreDataNotified = true;
                NIMClient.getService(MsgService.class).pullMessageHistoryEx(helper.getAnchorMessage(), 1640966400000L, 20, helper.queryDirection, true).setCallback(helper.historyCallback);
                return;
            }
            return;
        }
        helper.loadingHistory = false;
        for (IMMessage message : result) {
            // Only received messages are counted. Backpack gifts (flag "1") report event "5", and
            // other cookie attachments report "0", with the sender and the object id.
            if ((message.getAttachment() instanceof CookieAttachment) && message.getDirect() == MsgDirectionEnum.In) {
                if (StringUtils.nullToEmpty(((CookieAttachment) message.getAttachment()).getIsBackpackGift()).equals("1")) {
                    StatisticsReporter.getInstance().report("5", message.getFromAccount(), ((CookieAttachment) message.getAttachment()).getObject_id(), null);
                } else {
                    StatisticsReporter.getInstance().report("0", message.getFromAccount(), ((CookieAttachment) message.getAttachment()).getObject_id(), null);
                }
            }
        }
        // Each page is inserted at the front in its own order, and getAnchorMessage uses index 0
        // as the anchor for older queries.
        helper.messages.addAll(0, result);
        MessageListAdapter adapter = helper.adapter;
        adapter.messages = helper.messages;
        adapter.notifyDataSetChanged();
        helper.adapter.lastMessage = result.get(0);
        String sessionId = helper.adapter.accountId = helper.sessionId;
        // With 20 or fewer messages in total, the list scrolls to its last item. Otherwise, if the
        // top is visible, it scrolls to size + 1 to stay near the messages shown before. Example:
        // 20 new on 15 old gives 35 and a scroll to 21.
        if (helper.messages.size() <= 20) {
            helper.recyclerView.scrollToPosition(helper.adapter.getItemCount() - 1);
        } else {
            RecyclerView.Adapter listAdapter = helper.adapter;
            RecyclerView recyclerView = helper.recyclerView;
            int size = result.size();
            listAdapter.notifyItemChanged(0);
            if (recyclerView != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    if (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0) {
                        recyclerView.scrollToPosition(size + 1);
                    }
                } else {
                    recyclerView.scrollToPosition(size);
                }
            }
        }
        if (helper.messages.size() > 0 && !helper.skipReceipt) {
            NIMClient.getService(MsgService.class).sendMessageReceipt(sessionId, (IMMessage) ListEndUtils.getItem(helper.messages, 1));
        }
    }
}
