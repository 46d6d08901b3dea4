/*
 * Binds one AvatarListItem into a list row in one of two ways. A CardItem gets a priced call card;
 * any other item gets a user row with rank badges, time and subtitle. Each way sets its own click
 * listener on the row. The view fields are public and are not set by the constructor, so they must
 * be assigned before accept runs.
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
import com.obmetra.paradise.ui.widget.WearAvatarView;

import meet.BindArgs;
import callback.ResultCallback;
import model.AvatarListItem;
import model.CardItem;

public final class SimpleMemberViewHolder extends RecyclerView.ViewHolder implements ResultCallback<AvatarListItem, BindArgs> {
    public ImageView hobbyIcon;
    public ImageView rankIcon;
    public WearAvatarView avatarView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView timeView;
    public VariedTextView coinsView;

    public SimpleMemberViewHolder(View view) {
        super(view);
    }

    @Override
    public void accept(int position, Object data, Object bindArgs) {
        AvatarListItem avatarListItem = (AvatarListItem) data;
        // A null item skips binding, and the row keeps its previous content.
        if (avatarListItem != null) {
            avatarView.setData(avatarListItem.getAvatar(), avatarListItem.getWear());
            titleView.setText(avatarListItem.getName());
            if (avatarListItem instanceof CardItem) {
                hobbyIcon.setVisibility(View.GONE);
                rankIcon.setVisibility(View.GONE);
                timeView.setVisibility(View.GONE);
                coinsView.setVisibility(View.VISIBLE);
                subtitleView.setVisibility(View.VISIBLE);
                CardItem cardItem = (CardItem) avatarListItem;
                // Call type "0" selects the voice price and anything else the video price; a video
                // price of 50 shows "50乐币/分钟".
                if (StringUtils.nullToEmpty(cardItem.getCallType()).equals("0")) {
                    subtitleView.setText(StringUtils.nullToEmpty(cardItem.getVoicePrice() + "乐币/分钟"));
                } else {
                    subtitleView.setText(StringUtils.nullToEmpty(cardItem.getVideoPrice() + "乐币/分钟"));
                }
                // Clicking the card opens the call price popup for this user.
                this.itemView.setOnClickListener(new OwnerClickListener(avatarListItem));
            } else {
                // With neither level set, the icons are hidden and no fetch is made. Otherwise
                // IconLoadCallback shows them later, only on a success code.
                if (StringUtils.isNullOrEmpty(avatarListItem.getWealthLevel()) && StringUtils.isNullOrEmpty(avatarListItem.getCharmLevel())) {
                    rankIcon.setVisibility(View.GONE);
                    hobbyIcon.setVisibility(View.GONE);
                } else {
                    ServerApi.fetchResources(new IconLoadCallback(this, avatarListItem));
                }
                if (avatarListItem.getTime() != 0) {
                    // time is in seconds
                    long time = avatarListItem.getTime() * 1000L;
                    // The stored seconds are scaled to milliseconds, for example 120 to 120000, so
                    // timeAgo can compare them with currentTimeMillis.
                    timeView.setVisibility(View.VISIBLE);
                    timeView.setText(StringUtils.nullToEmpty(TimeTextHelper.timeAgo(time, System.currentTimeMillis())));
                } else {
                    timeView.setVisibility(View.GONE);
                }
                // A null or empty subtitle hides the view, so a reused row does not keep showing
                // an old subtitle.
                if (!StringUtils.isNullOrEmpty(avatarListItem.getSubtitle())) {
                    subtitleView.setVisibility(View.VISIBLE);
                    subtitleView.setText(StringUtils.nullToEmpty(avatarListItem.getSubtitle()));
                } else {
                    subtitleView.setVisibility(View.GONE);
                }
                this.itemView.setOnClickListener(new UserClickListener(this, avatarListItem));
            }
        }
    }
}
