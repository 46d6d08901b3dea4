/*
 * Fills topic cards in a RecyclerView from TopicCollectBean topics and users, both assigned from
 * outside. refresh and refreshData each just redraw. Binding shows null text as empty and fills in
 * the date, background and author avatar. It attaches AvatarClickListener to the avatar, and
 * TopicClickListener and TopicLongClickListener to the row, each given this adapter and the row's
 * topic or position.
 */
package app.topic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.TimeTextHelper;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.topic.TopicCollectBean;

import app.banner.ViewInflater;
import image.ImageLoadHelper;

import java.util.ArrayList;

public final class TopicMoreAdapter extends RecyclerView.Adapter {
    public Context context;
    public OnTopicItemListener listener;
    /**
     * Topic_list items, cast on each bind.
     */
    public ArrayList topics;
    /**
     * User items; must be non-null while rows bind, since its size is read.
     */
    public ArrayList users;

    public void refreshData() {
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TopicMoreViewHolder viewHolder = (TopicMoreViewHolder) holder;
        TopicCollectBean.Topic_list ob = (TopicCollectBean.Topic_list) topics.get(position);
        viewHolder.titleView.setText(StringUtils.nullToEmpty(ob.getTitle()));
        // For example, a join count of "12" shows "12 参与", and null shows " 参与".
        viewHolder.participateView.setText(String.format("%s 参与", StringUtils.nullToEmpty(ob.getJoin_count())));
        viewHolder.browseView.setText(String.format("%s 浏览", StringUtils.nullToEmpty(ob.getScan_count())));
        // The timestamp string must hold digits only. nullToEmpty turns a null into "", which
        // is shown as an empty date.
        String timestamp = StringUtils.nullToEmpty(ob.getTimestamp());
        // An empty timestamp shows an empty date; a non-numeric one throws NumberFormatException.
        String timeDate = timestamp.isEmpty() ? "" : TimeTextHelper.formatTopicDay(Long.valueOf(Long.parseLong(timestamp)));
        viewHolder.dateView.setText(timeDate);
        ImageLoadHelper.displayImageWithPlaceholder(context,viewHolder.backgroundView,ob.getBackground(),"!720",
                0, R.drawable.chat_load_faild);
        //显示用户头像
        int userSize = users.size();
        // Each user's id must be non-null, since equals is called on it; the loop does not break,
        // so the last match sets the avatar.
        for(int i = 0;i<userSize;i++){
            TopicCollectBean.User item = (TopicCollectBean.User)users.get(i);
            if(((TopicCollectBean.User) users.get(i)).getUser_id().equals(ob.getUser_id())){
                String avatar = item.getAvatar();
                ImageLoadHelper.displayAvatar(context, viewHolder.avatarView,avatar, "!160");
            }
        }
        viewHolder.avatarView.setOnClickListener(new AvatarClickListener(this,ob));//头像-监听
        // Both row listeners receive the position, not the topic.
        viewHolder.itemView.setOnClickListener(new TopicClickListener(this,position));
        viewHolder.itemView.setOnLongClickListener(new TopicLongClickListener(this,position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView attaches the row.
        View inflate = ViewInflater.inflate(parent, R.layout.item_square_topic_more, parent, false);
        TopicMoreViewHolder holder = new TopicMoreViewHolder(inflate);
        holder.titleView = inflate.findViewById(R.id.tv_topic_item_title);
        holder.browseView = inflate.findViewById(R.id.tv_topic_item_browse);
        holder.participateView = inflate.findViewById(R.id.tv_topic_item_participate);
        holder.dateView = inflate.findViewById(R.id.tv_topic_item_date);

        holder.avatarView = inflate.findViewById(R.id.iv_topic_item_head);
        holder.backgroundView = inflate.findViewById(R.id.itemBackground);
        // This field hides the base class's itemView; both refer to the inflated view.
        holder.itemView = inflate;
        return holder;
    }



    @Override
    public int getItemCount() {
        return topics == null ? 0 : topics.size();
    }



    /**
     * A static nested class, so holders keep no reference to the adapter.
     */
    public static final class TopicMoreViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public TextView browseView;

        public TextView participateView;

        public TextView dateView;

        public ImageView avatarView;

        public ImageView backgroundView;
        public View itemView;
        public TopicMoreViewHolder(View v){
            super(v);
        }

    }
    public interface OnTopicItemListener {


    }

}
