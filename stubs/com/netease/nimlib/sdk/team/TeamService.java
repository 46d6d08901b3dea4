// Stand-in of the NetEase IM SDK (no registry serves it): teams (groups) as the IM cloud keeps them.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

public interface TeamService {
    InvocationFuture<Team> searchTeam(String teamId);

    InvocationFuture<TeamMember> queryTeamMember(String teamId, String account);

    InvocationFuture<Void> muteTeam(String teamId, TeamMessageNotifyTypeEnum notifyType);
}
