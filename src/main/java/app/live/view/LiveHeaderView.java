/*
 * Header of a live room. bind fills the anchor's avatar, nickname, online count and follow button
 * from a LiveSetupModel. The nested CpAdapter renders the CP list, and each row is wired to a
 * CpClickListener. The anchor field that bind sets is also what DelegatingClickListener type 0
 * reads for follow clicks, so bind must run before that click. Image loading in both places casts
 * the context to Activity.
 */
package app.live.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.live.LiveCPModel;
import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.obmetra.paradise.utils.NumberFormatUtils;

import java.util.ArrayList;

import app.live.control.LiveControlListener;
import util.ActivityUtils;
import app.analytics.events.StringFormatUtil;
import image.ImageLoadHelper;

public final class LiveHeaderView extends BaseView {
    public Context context;
    public CpAdapter cpAdapter;
    public SpectatorModel anchor;

    public RecyclerView cpList;
    public TextView nameText;
    public TextView onlineText;
    public Button followButton;
    public LinearLayout container;
    public ImageView avatar;

    public LiveControlListener listener;

    public LiveHeaderView(Context context) {
        super(context);
    }

    /**
     * Adapter over a raw list of LiveCPModel items. Its items, context and listener are public
     * fields set by the owner, and a null items list shows as empty.
     */
    public static final class CpAdapter extends RecyclerView.Adapter {
        public Context context;
        public ArrayList items;
        public LiveControlListener listener;

        @Override
        public final int getItemCount() {
            ArrayList list = items;
            if (list == null) {
                return 0;
            } else {
                return list.size();
            }
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CpViewHolder cpHolder = (CpViewHolder) holder;
            LiveCPModel cpModel = (LiveCPModel) items.get(position);
            // Levels 0 to 3 each pick a frame drawable. Any other level sets no image, so a
            // recycled holder keeps the drawable from its previous row.
            int level = cpModel.getLevel();
            if (level == 0) {
                cpHolder.levelIcon.setImageResource(R.drawable.cp);
            } else if (level == 1) {
                cpHolder.levelIcon.setImageResource(R.drawable.toplist_border_1);
            } else if (level == 2) {
                cpHolder.levelIcon.setImageResource(R.drawable.toplist_border_2);
            } else if (level == 3) {
                cpHolder.levelIcon.setImageResource(R.drawable.toplist_border_3);
            }
            Context context = this.context;
            // Same as isAlive. The context must be an Activity or this cast throws; the avatar
            // loads only when isAlive returns true.
            boolean isPic = ActivityUtils.isAlive((Activity)context);
            if (isPic) {
                String url = cpModel.getSpectatorModel().getAvatarPath();
                ImageLoadHelper.displayAvatar(context, cpHolder.avatar, url, null);
            }
            // A new listener is made on each bind and captures this row's model, so a recycled
            // holder's click reports the item it currently shows.
            cpHolder.background.setOnClickListener(new CpClickListener(this, cpModel));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int type) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent still
            // supplies the layout params.
            View layout = LayoutInflater.from(context).inflate(R.layout.item_list_cp, parent, false);
            CpViewHolder holder = new CpViewHolder(layout);
            // The holder's views are looked up once here, and every later bind reuses them.
            holder.avatar = (ImageView) layout.findViewById(R.id.iv_cp_head);
            holder.background = (RelativeLayout) layout.findViewById(R.id.rl_cp_bg);
            holder.levelIcon = (ImageView) layout.findViewById(R.id.iv_cp_bg);
            return holder;
        }

        public static final class CpViewHolder extends RecyclerView.ViewHolder {
            public ImageView avatar;
            public RelativeLayout background;
            public ImageView levelIcon;

            public CpViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    public final void bind(LiveSetupModel setup) {
        // Stored so that later follow clicks report this same anchor.
        this.anchor = setup.getAnchorUserInfoModel();
        // Follow is hidden when the self user's role is 1 and shown for any other role.
        if (setup.getSelfUserInfoModel().getRole() == 1) {
            this.followButton.setVisibility(View.GONE);
        } else {
            this.followButton.setVisibility(View.VISIBLE);
        }
        Context context = this.context;
        // Same isAlive rule as the CP adapter: the avatar loads only when it returns true.
        boolean isPic = ActivityUtils.isAlive((Activity)context);
        if (isPic) {
            String url = anchor.getAvatarPath();
            ImageLoadHelper.displayAvatar(context, avatar, url, "!160");
        }
        String nickname = StringUtils.nullToEmpty(anchor.getUserNickName());
        this.nameText.setText(nickname);
        String onlineCount = StringUtils.nullToEmpty(setup.getRoomModel().getOnlinePeople());
        String formattedOnline = NumberFormatUtils.formatCount(onlineCount);
        // The formatted count and the fixed suffix text are combined into a single label.
        String values = StringFormatUtil.format(formattedOnline, "人在线");
        this.onlineText.setText(values);
        // When the anchor is already followed, the button shows the concern drawable and stops
        // taking clicks. Otherwise it shows the follow drawable and accepts clicks.
        boolean attention = this.anchor.isAttention();
        if (attention) {
            this.followButton.setBackgroundResource(R.drawable.concern);
            this.followButton.setClickable(false);
        } else {
            this.followButton.setBackgroundResource(R.drawable.living_follow);
            this.followButton.setClickable(true);
        }
        int liveType = setup.getRoomLiveType();

        // Online count and CP list are shown for live type 1 or for role 1 users.
        if (liveType == 1) {
            com.loc.i_2.b(true, new View[]{onlineText, cpList});
        } else if (setup.getSelfUserInfoModel().getRole() == 1) {
            com.loc.i_2.b(true, new View[]{onlineText, cpList});
        } else {
            com.loc.i_2.b(false, new View[]{onlineText, cpList});
        }
    }
}
