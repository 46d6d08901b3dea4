/*
 * Avatar click handler that opens the tapped user's home screen from the adapter's context. It
 * wraps the NimUserInfo account id in a UserInfo with an empty string and false.
 */
package chat.recent;

import android.view.View;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.obmetra.paradise.ui.activity.UserHomeActivity;
import com.obmetra.paradise.ui.activity.UserInfo;

public final class UserAvatarClickListener implements View.OnClickListener {
    public final RecentContactAdapter holder;
    public final NimUserInfo userInfo;

    public UserAvatarClickListener(RecentContactAdapter holder, NimUserInfo userInfo) {
        this.holder = holder;
        this.userInfo = userInfo;
    }

    @Override
    public final void onClick(View view) {
        RecentContactAdapter adapter = this.holder;
        UserInfo info = new UserInfo(userInfo.getAccount(), "", false);
        UserHomeActivity.IntentLauncher.start(adapter.context, info);
    }
}
