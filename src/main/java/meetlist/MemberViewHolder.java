/*
 * Binds one AvatarListItem into a list row using one of three layouts. The holder's floor type
 * selects a group row; otherwise a CardItem gets a priced call card, and any other item a user row
 * with rank badges, time and subtitle. Each case installs its own click listener on the whole row.
 * The view fields and floorType are public and are not set by the constructor, so they must be
 * assigned before accept is called.
 */
package meetlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.TimeTextHelper;
import com.jalnonix.utils.StringUtils;
import com.norrovan.VariedTextView;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.fragment.new_global_meet.contract.NewGlobalMeetContract;
import com.obmetra.paradise.ui.widget.WearAvatarView;

import meet.BindArgs;
import callback.ResultCallback;
import model.AvatarListItem;
import model.CardItem;

public final class MemberViewHolder extends RecyclerView.ViewHolder implements ResultCallback<AvatarListItem, BindArgs> {
    /**
     * Checked before the item's type, so on a group floor even a CardItem is bound as a group row.
     */
    public NewGlobalMeetContract.FLOOR_TYPE floorType;
    public ImageView hobbyIcon;
    public ImageView rankIcon;
    public WearAvatarView avatarView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView timeView;
    public VariedTextView coinsView;

    public MemberViewHolder(View view) {
        super(view);
    }

    @Override
    public void accept(int position, Object data, Object bindArgs) {
        AvatarListItem avatarListItem = (AvatarListItem) data;
        // A null item leaves the row showing whatever the previous bind set.
        if (avatarListItem != null) {
            avatarView.setData(avatarListItem.getAvatar(), avatarListItem.getWear());
            titleView.setText(avatarListItem.getName());
            if (floorType == NewGlobalMeetContract.FLOOR_TYPE.FLOOR_TYPE_GROUP) {
                // This branch leaves subtitleView as the previous bind set it.
                hobbyIcon.setVisibility(View.GONE);
                rankIcon.setVisibility(View.GONE);
                timeView.setVisibility(View.GONE);
                coinsView.setVisibility(View.GONE);
                this.itemView.setOnClickListener(new GroupInfoClickListener(avatarListItem));
            } else if (avatarListItem instanceof CardItem) {
                hobbyIcon.setVisibility(View.GONE);
                rankIcon.setVisibility(View.GONE);
                timeView.setVisibility(View.GONE);
                coinsView.setVisibility(View.VISIBLE);
                subtitleView.setVisibility(View.VISIBLE);
                CardItem cardItem = (CardItem) avatarListItem;
                // Call type "0" shows the voice price, and any other value, null included, shows
                // the video price; a voice price of 30 gives "30乐币/分钟".
                if (StringUtils.nullToEmpty(cardItem.getCallType()).equals("0")) {
                    subtitleView.setText(StringUtils.nullToEmpty(cardItem.getVoicePrice() + "乐币/分钟"));
                } else {
                    subtitleView.setText(StringUtils.nullToEmpty(cardItem.getVideoPrice() + "乐币/分钟"));
                }
                this.itemView.setOnClickListener(new ProfileClickListener(avatarListItem));
            } else {
                // Badges are fetched only if a wealth or charm level exists. The icons turn
                // visible later, when BadgeLoadCallback gets a success code.
                if (StringUtils.isNullOrEmpty(avatarListItem.getWealthLevel()) && StringUtils.isNullOrEmpty(avatarListItem.getCharmLevel())) {
                    rankIcon.setVisibility(View.GONE);
                    hobbyIcon.setVisibility(View.GONE);
                } else {
                    ServerApi.fetchResources(new BadgeLoadCallback(this, avatarListItem));
                }
                if (avatarListItem.getTime() != 0) {
                    // time is in seconds
                    long time = avatarListItem.getTime() * 1000L;
                    // A stored time of 90 becomes 90000 ms, which timeAgo formats against the
                    // current clock.
                    timeView.setVisibility(View.VISIBLE);
                    timeView.setText(StringUtils.nullToEmpty(TimeTextHelper.timeAgo(time, System.currentTimeMillis())));
                } else {
                    timeView.setVisibility(View.GONE);
                }
                if (!StringUtils.isNullOrEmpty(avatarListItem.getSubtitle())) {
                    subtitleView.setVisibility(View.VISIBLE);
                    subtitleView.setText(StringUtils.nullToEmpty(avatarListItem.getSubtitle()));
                } else {
                    subtitleView.setVisibility(View.GONE);
                }
                // Clicking a user row opens that user's profile.
                this.itemView.setOnClickListener(new ViewerClickListener(this, avatarListItem));
            }
        }
    }
}
