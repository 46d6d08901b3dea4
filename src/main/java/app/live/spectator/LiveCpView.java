/*
 * Fills the live room's anchor header from a LiveSetupModel: avatar, nickname, online count, and a
 * follow button whose look and clickability depend on whether the anchor is already followed. The
 * nested CpAdapter renders one card per LiveCPModel, with a level frame and an avatar, and each
 * card's click goes through LiveCpSpectatorClickListener. Both setData and onBindViewHolder cast
 * their context to Activity, so a non-Activity context fails with ClassCastException.
 */
package app.live.spectator;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import baseview.BaseLiveView;
import app.analytics.events.StringFormatUtil;
import image.ImageLoadHelper;
import live.spectator.SpectatorUpdateListener;
import uihelper.ActivityUtils;

import java.util.ArrayList;

public final class LiveCpView extends BaseLiveView {
    public Context context;
    public CpAdapter adapter;
    public ImageView avatarView;
    public TextView nameView;
    public TextView onlineView;
    public Button followButton;
    public RecyclerView cpList;
    public SpectatorUpdateListener listener;
    public LinearLayout container;
    /**
     * Anchor from the latest setData call, replaced on each call.
     */
    public SpectatorModel anchor;

    public final void setData(LiveSetupModel model) {
        anchor = model.getAnchorUserInfoModel();
        // Self role 1 hides the follow button; its background and clickability are still updated
        // further down.
        if (model.getSelfUserInfoModel().getRole() == 1) {
            followButton.setVisibility(8);
        } else {
            followButton.setVisibility(0);
        }
        // Skip image loading once the activity is gone
        if (!ActivityUtils.isDestroyed((Activity) context)) {
            ImageLoadHelper.load(context, avatarView, anchor.getAvatarPath(), null);
        }
        nameView.setText(StringUtils.nullToEmpty(anchor.getUserNickName()));
        // The online count is made non-null, formatted by NumberFormatUtils, then joined with a
        // fixed suffix.
        onlineView.setText(StringFormatUtil.concat(
                NumberFormatUtils.format(StringUtils.nullToEmpty(model.getRoomModel().getOnlinePeople())),
                "\u4eba\u5728\u7ebf"));
        if (anchor.isAttention()) {
            followButton.setBackgroundResource(R.drawable.concern);
            // A followed anchor gets the concern background and a non-clickable button; otherwise
            // the button gets the follow background and becomes clickable again, so its state
            // tracks each setData call.
            followButton.setClickable(false);
        } else {
            followButton.setBackgroundResource(R.drawable.living_follow);
            followButton.setClickable(true);
        }
        // Passes true for live type 1 or self role 1 and false otherwise; e.g. type 2 with self
        // role 2 takes the false branch.
        if (model.getRoomLiveType() == 1) {
            com.loc.i_2.b(true, new View[]{onlineView, cpList});
        } else if (model.getSelfUserInfoModel().getRole() == 1) {
            com.loc.i_2.b(true, new View[]{onlineView, cpList});
        } else {
            com.loc.i_2.b(false, new View[]{onlineView, cpList});
        }
    }

    public static final class CpAdapter extends RecyclerView.Adapter {
        public Context context;
        public ArrayList items;
        public SpectatorUpdateListener listener;

        @Override
        public final int getItemCount() {
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            CpViewHolder holder = (CpViewHolder) viewHolder;
            LiveCPModel model = (LiveCPModel) items.get(position);
            // Levels 0 to 3 each pick a frame; any other level leaves levelImage unchanged, so a
            // recycled holder keeps the frame it showed before.
            int level = model.getLevel();
            if (level == 0) {
                holder.levelImage.setImageResource(R.drawable.cp);
            } else if (level == 1) {
                holder.levelImage.setImageResource(R.drawable.toplist_border_1);
            } else if (level == 2) {
                holder.levelImage.setImageResource(R.drawable.toplist_border_2);
            } else if (level == 3) {
                holder.levelImage.setImageResource(R.drawable.toplist_border_3);
            }
            // Skip image loading once the activity is gone
            if (!ActivityUtils.isDestroyed((Activity) context)) {
                // "!160" is passed as the last argument here, where the header avatar load passes
                // null.
                ImageLoadHelper.load(context, holder.headImage, model.getSpectatorModel().getAvatarPath(), "!160");
            }
            // A new listener per bind captures this position's model, so a recycled card reports
            // its current item.
            holder.cardLayout.setOnClickListener(new LiveCpSpectatorClickListener(this, model));
        }

        /**
         * Inflates item_list_cp without attaching it, since RecyclerView attaches item views
         * itself, then caches the three child views on the holder so binding needs no lookups.
         */
        public final RecyclerView.ViewHolder h(int viewType, RecyclerView parent) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_list_cp, parent, false);
            CpViewHolder holder = new CpViewHolder(itemView);
            holder.headImage = (ImageView) itemView.findViewById(R.id.iv_cp_head);
            holder.cardLayout = (RelativeLayout) itemView.findViewById(R.id.rl_cp_bg);
            holder.levelImage = (ImageView) itemView.findViewById(R.id.iv_cp_bg);
            return holder;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView passes itself as the parent, so this cast holds while the adapter is
            // attached to one.
            return h(viewType, (RecyclerView) parent);
        }

        public static final class CpViewHolder extends RecyclerView.ViewHolder {
            public ImageView headImage;
            public RelativeLayout cardLayout;
            public ImageView levelImage;

            public CpViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    public LiveCpView(Context context) {
        super(context);
    }
}
