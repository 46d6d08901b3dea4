/*
 * Binds the message tab's recent sessions into rows and removes them on request. Each row is
 * classed as the recommend row, the dynamic-message row or a plain session. That class, as action
 * 3, 2 or 1, goes with the position to RecentItemClickListener, and the long press gets the
 * session's extension map. Team names arrive later through TeamInfoCallback; user names come from
 * the IM profile cache.
 */
package chat.recent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.TimeTextHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.session.extension.TextAttachment;
import com.obmetra.paradise.bean.BroadCastModel;
import com.obmetra.paradise.chat.dynamic.DynamicModel;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.fragment.MessageFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import image.ImageLoadHelper;

/**
 * Rows of the message tab: one per recent session, plus the recommend row and the
 * dynamic-message row (action 2). A long press offers pin and delete.
 */
public final class RecentContactAdapter extends RecyclerView.Adapter<RecentContactAdapter.ViewHolder> {
    public final Context context;
    /**
     * Set from outside; while null, the list shows no rows.
     */
    public List<RecentContact> recentContacts;
    public MessageFragment fragment;
    public RecentListener listener;

    /**
     * Session row callbacks of the hosting screen.
     */
    public interface RecentListener {
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView nickName;
        public final TextView content;
        public final TextView time;
        public final TextView unreadCount;
        public final View smallBadge;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.recent_avatar);
            nickName = itemView.findViewById(R.id.recent_name);
            content = itemView.findViewById(R.id.recent_content);
            time = itemView.findViewById(R.id.recent_time);
            unreadCount = itemView.findViewById(R.id.recent_unread);
            smallBadge = itemView.findViewById(R.id.recent_badge);
        }
    }

    public RecentContactAdapter(Context context) {
        this.context = context;
    }

    /**
     * Drops the session from the list, the SDK's recent contacts and the local history.
     */
    public static void deleteChat(RecentContactAdapter adapter, RecentContact contact) {
        // The SDK call takes a list, so the one session is wrapped in one. The adapter's list is
        // trimmed only if it holds the session, and the rows redraw in any case.
        ArrayList<RecentContact> list = new ArrayList<>();
        list.add(contact);
        ServerApi.getRecentContactManager().deleteRecentContacts(list);
        if (adapter.recentContacts != null && adapter.recentContacts.contains(contact)) {
            adapter.recentContacts.remove(contact);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return recentContacts == null ? 0 : recentContacts.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recent_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecentContact contact = recentContacts.get(position);
        Map<String, Object> extension = contact.getExtension();
        int unread = contact.getUnreadCount();
        // Row kind: 1 is a plain session, 2 the dynamic-message row, 3 the recommend row.
        int action = 1;
        // Rows are recycled, so the badge and the avatar's click listener are reset first; only
        // the recommend row may show the badge again.
        holder.smallBadge.setVisibility(View.GONE);
        holder.avatar.setOnClickListener(null);
        // The recommend row is a DynamicModel with the fixed id RECOMMEND_CONTACTID; its badge
        // shows while the cached BroadCastModel exists and is unread.
        if (contact instanceof DynamicModel && "RECOMMEND_CONTACTID".equals(contact.getContactId())) {
            action = 3;
            holder.nickName.setText(R.string.chat_recommend_title);
            holder.avatar.setImageResource(R.drawable.chat_avatar_placeholder);
            BroadCastModel model = ServerApi.getCache().get("11113", BroadCastModel.class);
            if (model != null && !model.isRead()) {
                holder.smallBadge.setVisibility(View.VISIBLE);
            }
        } else if (extension != null && extension.get("dynamict_details") != null) {
            action = 2;
            holder.nickName.setText(R.string.chat_dynamic_title);
            holder.avatar.setImageResource(R.drawable.chat_avatar_placeholder);
            Object count = extension.get("dynamict_details");
            // The dynamic row's unread number comes from the extension, not the SDK: an Integer is
            // used as is, and anything else counts as 0. Example: 5 shows 5, while the string "5"
            // hides the counter.
            unread = count instanceof Integer ? (Integer) count : 0;
        } else if (contact.getSessionType() == SessionTypeEnum.Team) {
            // The team id serves as the name until the team search answers through
            // TeamInfoCallback.
            holder.nickName.setText(contact.getContactId());
            NIMClient.getService(TeamService.class).searchTeam(contact.getContactId())
                    .setCallback(new TeamInfoCallback(this, holder));
        } else {
            UserInfo info = ServerApi.getUserInfoCache().getUserInfo(contact.getContactId());
            if (info != null) {
                holder.nickName.setText(info.getName());
                ImageLoadHelper.displayAvatar(context, holder.avatar, info.getAvatar(), "!160");
            } else {
                // No IM profile yet: the sender's nick on the last message when it came from the
                // contact, else the account.
                String nick = contact.getContactId().equals(contact.getFromAccount()) ? contact.getFromNick() : null;
                holder.nickName.setText(nick == null || nick.isEmpty() ? contact.getContactId() : nick);
                holder.avatar.setImageResource(R.drawable.chat_avatar_placeholder);
            }
        }
        // A text travels as a signed custom attachment; the row shows its text, not the push line.
        if (contact.getAttachment() instanceof TextAttachment) {
            holder.content.setText(((TextAttachment) contact.getAttachment()).getText());
        } else {
            holder.content.setText(contact.getContent());
        }
        // A time of zero or less leaves the time blank.
        holder.time.setText(contact.getTime() > 0 ? TimeTextHelper.formatMessageTime(contact.getTime(), true) : "");
        if (unread > 0) {
            // Counts over 99 are capped, so 150 shows "99+" and 7 shows "7"; zero or less hides
            // the counter.
            holder.unreadCount.setText(unread > 99 ? "99+" : String.valueOf(unread));
            holder.unreadCount.setVisibility(View.VISIBLE);
        } else {
            holder.unreadCount.setVisibility(View.GONE);
        }
        // The listeners are set anew on every bind, so each carries the kind, position and
        // extension of its latest bind.
        holder.itemView.setOnClickListener(new RecentItemClickListener(this, action, position, holder));
        holder.itemView.setOnLongClickListener(new RecentItemLongClickListener(this, position, extension));
    }
}
