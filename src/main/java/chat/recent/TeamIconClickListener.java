package chat.recent;

import android.view.View;

import com.dratafen.route.Router;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * Opens group info for the team shown in a row's avatar.
 */
public final class TeamIconClickListener implements View.OnClickListener {
    public final TeamInfoCallback owner;
    public final Team team;

    public TeamIconClickListener(TeamInfoCallback teamInfoCallback, Team team) {
        this.owner = teamInfoCallback;
        this.team = team;
    }

    @Override
    public final void onClick(View it) {
        Router.getInstance().route(
                this.owner.host.context,
                "groupinfo://group_id=" + this.team.getId())
                .onAction();
    }

}
