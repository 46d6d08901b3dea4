/*
 * Opens the user home screen for the session id of the MessageListAdapter message at a position
 * fixed when the listener was made. The list is read at click time, so that index must still
 * exist.
 */
package app.chat.adapter;

import android.view.View;

import com.obmetra.paradise.ui.activity.UserHomeActivity;
import com.obmetra.paradise.ui.activity.UserInfo;

public final class SessionClickListener implements View.OnClickListener {
    public final MessageListAdapter adapter;
    public final int position;

    public SessionClickListener(MessageListAdapter messageListAdapter, int i) {
        this.adapter = messageListAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        UserInfo userInfo = new UserInfo(this.adapter.messages.get(this.position).getSessionId(), "", false);
        MessageListAdapter messageListAdapter = this.adapter;
        UserHomeActivity.IntentLauncher.start(messageListAdapter.context, userInfo);
    }
}
