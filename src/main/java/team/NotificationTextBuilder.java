/*
 * Looks up the sender through the server's user info provider and joins a display name with the
 * attachment's type. For example, an account "abc" with no info gives "abc " followed by the type.
 */
package team;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.obmetra.paradise.server.ServerApi;

/**
 * The line a team notification shows in the chat list: who did it and what kind of event it was.
 */
public final class NotificationTextBuilder {

    public static String build(String teamId, String fromAccount, NotificationAttachment attachment) {
        UserInfo info = ServerApi.getUserInfoProvider().getUserInfo(fromAccount);
        String name = info != null && info.getName() != null ? info.getName() : fromAccount;
        return name + " " + attachment.getType();
    }
}
