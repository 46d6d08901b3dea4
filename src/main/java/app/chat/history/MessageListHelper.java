/*
 * Shared state for one chat's message list, read and written by HistoryRefreshListener and
 * HistoryCallback, which also supplies the anchor message for history queries.
 */
package app.chat.history;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import app.chat.adapter.MessageListAdapter;

import java.util.ArrayList;

public final class MessageListHelper {

    public String sessionId;
    public View rootView;
    public IMMessage anchorMessage;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayoutManager layoutManager;
    public MessageListAdapter adapter;
    public boolean loadingHistory;
    public QueryDirectionEnum queryDirection;
    public boolean skipReceipt;
    public boolean noMoreDataNotified;
    public HistoryCallback historyCallback;
    /**
     * Raw list of IMMessage objects. It must be non-null, since getAnchorMessage reads its size.
     */
    public ArrayList messages;

    /**
     * With no messages yet, the anchor is anchorMessage, or an empty P2P message for sessionId
     * with time 0 if that is null. Otherwise QUERY_NEW anchors on the last message and every other
     * direction on the first; for 30 messages that is index 29 or 0.
     */
    public final IMMessage getAnchorMessage() {
        if (messages.size() == 0) {
            IMMessage anchor = anchorMessage;
            if (anchor == null) {
                anchor = MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.P2P, 0L);
            }
            return anchor;
        }
        int i = 0;
        if (queryDirection == QueryDirectionEnum.QUERY_NEW) {
            i = messages.size() - 1;
        }
        return (IMMessage) messages.get(i);
    }
}
