/*
 * Shows the room's spectators as a row of avatars: SpectatorAdapter binds each SpectatorModel to
 * an avatar image and a guest badge, and each avatar tap goes through SpectatorClickListener to
 * the adapter's listener.
 */
package app.live.spectator;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.bean.live.SpectatorModel;

import java.util.ArrayList;

import base.BaseLiveView;
import util.ActivityUtils;
import image.ImageLoadHelper;
import live.spectator.SpectatorCombinedListener;

public final class SpectatorListView extends BaseLiveView {
    public RecyclerView recyclerView;
    public LiveSetupModel setupModel;

    public SpectatorAdapter adapter;

    public static final class SpectatorAdapter extends RecyclerView.Adapter {
        public Context context;
        /**
         * Raw list; every element must be a SpectatorModel, since onBindViewHolder casts it.
         */
        public ArrayList spectators;
        public SpectatorCombinedListener listener;

        @Override
        public final int getItemCount() {
            if (spectators == null) {
                return 0;
            }
            return spectators.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final SpectatorViewHolder spectatorViewHilder = (SpectatorViewHolder) holder;
            final SpectatorModel spectatorModel = (SpectatorModel) this.spectators.get(position);

            //加载用户的头像
            if (!ActivityUtils.isDestroyed((Activity) context)) {
                // The avatar loads only while the activity is alive, and context must be an
                // Activity for the cast in that check.
                ImageLoadHelper.displayAvatar(context, spectatorViewHilder.avatarView,
                        spectatorModel.getAvatarPath(), null);
            }

            //如果用户是嘉宾，显示头像上的嘉宾的标签
            if (spectatorModel.isUpMicro()) {
                // Visibility is set both ways because holders are recycled; a row reused from a
                // guest would otherwise keep the badge.
                spectatorViewHilder.upMicroIcon.setVisibility(View.VISIBLE);
            } else {
                spectatorViewHilder.upMicroIcon.setVisibility(View.GONE);
            }

            //对头像设置点击事件
            final SpectatorClickListener spectatorClickListener = new SpectatorClickListener(this, spectatorModel);
            // A new listener on each bind keeps a recycled avatar tied to its current spectator.
            spectatorViewHilder.avatarView.setOnClickListener(spectatorClickListener);
        }

        //观众的头像和嘉宾的标签显示
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated against the parent with attachToRoot false, so the item gets the
            // RecyclerView's layout params and the RecyclerView attaches it itself.
            final View view = LayoutInflater.from(context).inflate(R.layout.item_spectator, viewGroup, false);
            final SpectatorViewHolder spectatorViewHolder = new SpectatorViewHolder(view);
            spectatorViewHolder.avatarView = (ImageView) view.findViewById(R.id.iv_spector_head);
            spectatorViewHolder.upMicroIcon = view.findViewById(R.id.iv_spector_upmicro);
            return spectatorViewHolder;
        }

        public final class SpectatorViewHolder extends RecyclerView.ViewHolder {
            public ImageView avatarView;
            public ImageView upMicroIcon;

            public SpectatorViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    public SpectatorListView(Context context) {
        super(context);
    }
}
