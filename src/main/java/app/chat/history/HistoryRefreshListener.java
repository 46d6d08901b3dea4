/*
 * Loads older messages when the user swipes to refresh.
 */
package app.chat.history;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

public final class HistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MessageListHelper state;

    public HistoryRefreshListener(MessageListHelper state) {
        this.state = state;
    }


    @Override
    public final void onRefresh() {
        // The direction is stored before getAnchorMessage runs because the anchor choice and
        // HistoryCallback's empty-page handling both read it. QUERY_OLD anchors on the first
        // listed message and asks for 20 messages before it.
        QueryDirectionEnum queryDirectionEnum = QueryDirectionEnum.QUERY_OLD;
        state.queryDirection = queryDirectionEnum;
        NIMClient.getService(MsgService.class).queryMessageListEx(state.getAnchorMessage(), queryDirectionEnum, 20, true).setCallback(state.historyCallback);
    }
}
