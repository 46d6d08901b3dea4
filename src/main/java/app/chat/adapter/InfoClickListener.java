/*
 * Click handler for the team-member pop-up menu, reaching the adapter, row position and message
 * through the MemberCallback it was built with.
 */
package app.chat.adapter;

import android.view.View;

import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.activity.UserHomeActivity;
import com.obmetra.paradise.ui.activity.UserInfo;

public final class InfoClickListener implements View.OnClickListener {
    public final AvatarClickListener.MemberCallback holder;

    public InfoClickListener(AvatarClickListener.MemberCallback memberCallback) {
        this.holder = memberCallback;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // goToInfo opens the sender's home screen, reading the message again from the adapter list
        // at the stored position.
        if (id == R.id.goToInfo) {
            AvatarClickListener avatarListener = this.holder.avatarListener;
            ChatMessageAdapter chatMessageAdapter = avatarListener.adapter;
            UserHomeActivity.IntentLauncher.start(chatMessageAdapter.context, new UserInfo(chatMessageAdapter.messages.get(avatarListener.position).getFromAccount(), "", false));
            return;
        }
        // Every other id goes to the adapter's clickCallback with the view id, the queried message
        // and 0.
        this.holder.avatarListener.adapter.clickCallback.onResult(id, this.holder.data, 0);
    }
}
