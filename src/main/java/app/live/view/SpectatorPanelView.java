/*
 * Spectator strip of a live room. The nested SpectatorAdapter shows each SpectatorModel as an
 * avatar with an on-mic badge. Each avatar gets a type-0 SpectatorClickListener that reports the
 * spectator to the adapter's listener. The adapter's items, listener and context are public fields
 * the owner assigns, and the context must be an Activity for binding to work.
 */
package app.live.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.bean.live.SpectatorModel;

import java.util.ArrayList;

import app.live.control.LiveControlListener;
import util.ActivityUtils;
import image.ImageLoadHelper;

public final class SpectatorPanelView extends BaseView {
    public SpectatorAdapter adapter;
    public RecyclerView list;
    public LiveSetupModel setup;

    public SpectatorPanelView(Context context) {
        super(context);
    }

    public static final class SpectatorAdapter extends RecyclerView.Adapter {
        public ArrayList items;
        public LiveControlListener listener;
        public Context context;

        @Override
        public final int getItemCount() {
            // A null items list counts as empty, so the adapter can be attached before any data
            // arrives.
            ArrayList data = this.items;
            if (data == null) {
                return 0;
            }
            return data.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SpectatorViewHolder spectatorHolder = (SpectatorViewHolder) holder;
            SpectatorModel model = (SpectatorModel) items.get(position);
            Context context = this.context;
            // The context is cast to Activity, so this adapter must be given an Activity context.
            // The avatar loads only when isAlive returns true.
            if (ActivityUtils.isAlive((Activity) context)) {
                ImageLoadHelper.displayAvatar(context, spectatorHolder.avatar, model.getAvatarPath(), "!160");
            }
            // Both branches set the badge's visibility, so a recycled holder never keeps a stale
            // on-mic badge.
            if (model.isUpMicro()) {
                spectatorHolder.upMicroIcon.setVisibility(View.VISIBLE);
            } else {
                spectatorHolder.upMicroIcon.setVisibility(View.GONE);
            }
            // Passing the adapter rather than its listener lets the click read whichever listener
            // is set at the moment of the tap.
            spectatorHolder.avatar.setOnClickListener(new SpectatorClickListener(0, this, model));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int type) {
            // attachToRoot is false because RecyclerView attaches the row; the parent still
            // supplies the layout params.
            View layout = LayoutInflater.from(context).inflate(R.layout.item_spectator, parent, false);
            SpectatorViewHolder spectatorHolder = new SpectatorViewHolder(layout);
            spectatorHolder.avatar = (ImageView) layout.findViewById(R.id.iv_spector_head);
            spectatorHolder.upMicroIcon = (ImageView) layout.findViewById(R.id.iv_spector_upmicro);
            return spectatorHolder;
        }

        /**
         * Declared as an inner, non-static class, so each holder keeps a reference to its adapter.
         */
        public final class SpectatorViewHolder extends RecyclerView.ViewHolder {
            public ImageView avatar;
            public ImageView upMicroIcon;

            public SpectatorViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
