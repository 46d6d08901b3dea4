// Stand-in of the NetEase IM SDK (no registry serves it): the notification that a team's info changed.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

public class UpdateTeamAttachment extends NotificationAttachment {
    public UpdateTeamAttachment() {
        super(NotificationType.UpdateTeam);
    }
}
