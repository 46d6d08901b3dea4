/*
 * Adapts the IM SDK's request callback so that each lookup result reaches a
 * TeamMemberCallbackHolder.
 */
package team;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.model.TeamMember;

/**
 * Passes a team member lookup's answer to its holder; a failed lookup passes null.
 */
public final class TeamMemberRequestCallback extends RequestCallbackWrapper<TeamMember> {
    public final TeamMemberHelper helper;
    public final TeamMemberHelper.TeamMemberCallbackHolder<TeamMember> holder;

    public TeamMemberRequestCallback(TeamMemberHelper helper, TeamMemberHelper.TeamMemberCallbackHolder<TeamMember> holder) {
        this.helper = helper;
        this.holder = holder;
    }

    @Override
    public void onResult(int code, TeamMember member, Throwable exception) {
        // Only code 200 forwards the member; any other code gives null. The exception is never
        // passed on, so the holder sees every failure the same way.
        holder.onMember(code == 200 ? member : null);
    }
}
