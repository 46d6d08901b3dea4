// Stand-in of the NetEase IM SDK (no registry serves it): reads the teams NimCloud keeps.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.NimFuture;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamImpl;
import com.netease.nimlib.sdk.team.model.TeamMember;

public final class TeamServiceImpl implements TeamService {
    public static final TeamServiceImpl INSTANCE = new TeamServiceImpl();

    @Override
    public InvocationFuture<Team> searchTeam(String teamId) {
        synchronized (NimCloud.class) {
            Team team = NimCloud.teams.get(teamId);
            return team == null ? NimFuture.failed(NimCloud.TEAM_NOT_EXIST) : NimFuture.success(team);
        }
    }

    @Override
    public InvocationFuture<TeamMember> queryTeamMember(String teamId, String account) {
        synchronized (NimCloud.class) {
            TeamImpl team = NimCloud.teams.get(teamId);
            if (team == null) {
                return NimFuture.failed(NimCloud.TEAM_NOT_EXIST);
            }
            TeamMember member = team.members.get(account);
            return member == null ? NimFuture.failed(NimCloud.NOT_IN_TEAM) : NimFuture.success(member);
        }
    }

    /** Sets how the logged-in member is notified of the team's messages. */
    @Override
    public InvocationFuture<Void> muteTeam(String teamId, TeamMessageNotifyTypeEnum notifyType) {
        synchronized (NimCloud.class) {
            TeamImpl team = NimCloud.teams.get(teamId);
            if (team == null) {
                return NimFuture.failed(NimCloud.TEAM_NOT_EXIST);
            }
            TeamImpl.Member member = team.members.get(NimCloud.current());
            if (member == null) {
                return NimFuture.failed(NimCloud.NOT_IN_TEAM);
            }
            member.notifyType = notifyType;
            return NimFuture.success(null);
        }
    }
}
