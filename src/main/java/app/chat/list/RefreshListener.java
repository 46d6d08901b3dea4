/*
 * Handles the swipe-to-refresh gesture by asking the NIM message service for older history
 * relative to the controller's query anchor. The result goes to the controller's shared
 * historyCallback.
 */
package app.chat.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MessageListController page;

    public RefreshListener(MessageListController page) {
        this.page = page;
    }

    // Pull-to-refresh loads the next 20 older messages before the current anchor.
    @Override
    public final void onRefresh() {
        QueryDirectionEnum direction = QueryDirectionEnum.QUERY_OLD;
        // The direction is stored on the controller before the query is issued, so it is already
        // in place when the callback runs.
        page.queryDirection = direction;
        IMMessage message = page.getQueryAnchor();
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(message, direction, 20, true)
                .setCallback(page.historyCallback);
    }
}
