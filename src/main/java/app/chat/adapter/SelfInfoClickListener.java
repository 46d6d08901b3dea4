/*
 * Same action as SelfHomeClickListener but bound to ChatMessageAdapter, where it serves the
 * right-hand head: it opens the home screen of the current ServerApi account through the adapter's
 * context.
 */
package app.chat.adapter;

import android.view.View;

import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.UserHomeActivity;
import com.obmetra.paradise.ui.activity.UserInfo;

public final class SelfInfoClickListener implements View.OnClickListener {
    public final ChatMessageAdapter adapter;

    public SelfInfoClickListener(ChatMessageAdapter chatMessageAdapter) {
        this.adapter = chatMessageAdapter;
    }

    @Override
    public final void onClick(View view) {
        String account = ServerApi.getCurrentAccount();
        UserHomeActivity.IntentLauncher.start(this.adapter.context, new UserInfo(account, "", false));
    }
}
