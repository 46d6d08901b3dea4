/*
 * Click handler for the confirm button of the warning dialog built by RecentDeleteAction. It turns
 * the per-user warning off and then deletes the chat through the owning action's adapter.
 */
package chat.recent;

import android.view.View;

import com.jalnonix.utils.SpUtils;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.server.ServerApi;

public final class DeleteConfirmClickListener implements View.OnClickListener {
    public final RecentDeleteAction owner;
    public final RecentContact contact;

    public DeleteConfirmClickListener(RecentDeleteAction recentDeleteAction, RecentContact recentContact, int i) {
        this.owner = recentDeleteAction;
        this.contact = recentContact;
    }

    @Override
    public final void onClick(View view) {
        RecentDeleteAction owner = this.owner;
        // Storing false in the current user's preference file makes later
        // RecentDeleteAction.onSure calls skip the warning and delete at once.
        SpUtils.newInstance(MyApp.instance, ServerApi.getUserSpName()).putBoolean("DELETE_SESSION_WARN", false);
        RecentContactAdapter.deleteChat(owner.host, contact);
    }
}
