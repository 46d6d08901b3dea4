/*
 * Fills a recent-contact row with a team's name and avatar once the IM SDK returns the team. It
 * also makes the avatar open the team page through TeamIconClickListener.
 */
package chat.recent;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.model.Team;
import image.ImageLoadHelper;

public final class TeamInfoCallback implements RequestCallback {
    public final RecentContactAdapter host;
    public final RecentContactAdapter.ViewHolder holder;

    public TeamInfoCallback(RecentContactAdapter recentContactAdapter, RecentContactAdapter.ViewHolder viewHolder) {
        this.host = recentContactAdapter;
        this.holder = viewHolder;
    }

    @Override
    public void onSuccess(Object paramT) {
        // The result is cast to Team, so this callback only fits team lookups.
        Team team = (Team) paramT;
        RecentContactAdapter.ViewHolder holder = this.holder;
        holder.nickName.setText(team.getName());
        ImageLoadHelper.displayAvatar(
                this.host.context,
                holder.avatar,
                team.getIcon(),
                "!160");
        holder.avatar.setOnClickListener(new TeamIconClickListener(this, team));
    }

    /**
     * Failures and exceptions leave the row as it was.
     */
    @Override
    public void onFailed(int n) {

    }

    @Override
    public void onException(Throwable throwable) {

    }

}
