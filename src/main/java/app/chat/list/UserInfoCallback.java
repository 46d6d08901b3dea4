/*
 * Inserts a mention into the input once a user's info arrives. With code 200 and a non-null
 * result, the account and name go to the bar's cookiePresenter at its current cursor.
 */
package app.chat.list;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import app.mention.MentionWatcher;

/**
 * 用户信息回调
 */

public final class UserInfoCallback implements SimpleCallback {
    public final GroupInputBar practice;

    public UserInfoCallback(GroupInputBar groupInputBar) {
        this.practice = groupInputBar;
    }

    @Override
    public final void onResult(int i, @Nullable Object obj, int code) {
        NimUserInfo nimUserInfo = (NimUserInfo) obj;
        // Any other code, or a null result, inserts nothing.
        if (code == 200 && nimUserInfo != null) {
            MentionWatcher watcher = this.practice.cookiePresenter;
            String account = nimUserInfo.getAccount();
            String name = nimUserInfo.getName();
            watcher.insertMention(account, name, watcher.cursor, true);

        }
    }
}
