/*
 * Fills featured topic cards in a RecyclerView from the topics and users lists, which are assigned
 * from outside. initData clears both lists and passes the page to appendMoreData, which appends
 * the page's topics and users and redraws. Paging therefore calls initData once and appendMoreData
 * for each later page. Binding fills a card's title, join and scan counts, day, background and
 * author avatar. It also sets TopicDetailClickListener on the card and FeaturedAvatarClickListener
 * on the avatar.
 */
package app.topic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.TimeTextHelper;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.topic.TopicFeaturedListbean;

import app.banner.ViewInflater;
import image.ImageLoadHelper;

import java.util.ArrayList;

public final class FeaturedTopicAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Topic_list items, also read by position in TopicDetailClickListener; must be non-null before
     * initData or appendMoreData.
     */
    public ArrayList topics;
    /**
     * User items for avatar lookup; pages are appended without removing repeats, so one author can
     * appear more than once.
     */
    public ArrayList users;

    /** The first page: the topics and their users in place of those shown. */
    public void initData(TopicFeaturedListbean bean) {
        topics.clear();
        users.clear();
        appendMoreData(bean);
    }

    /** A further page, after the topics shown. */
    public void appendMoreData(TopicFeaturedListbean bean) {
        // A null list in the page is skipped, and the redraw below still runs.
        if (bean.getTopic_list() != null) {
            topics.addAll(bean.getTopic_list());
        }
        if (bean.getUser() != null) {
            users.addAll(bean.getUser());
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FeaturedViewHolder viewHolder = (FeaturedViewHolder) holder;
        TopicFeaturedListbean.Topic_list topic = (TopicFeaturedListbean.Topic_list) topics.get(position);
        //精选-监听点击
        viewHolder.itemView.setOnClickListener(new TopicDetailClickListener(this,position));
        String titleStr = topic.getTitle();
        viewHolder.titleView.setText(titleStr);
        String participateStr = topic.getJoin_count() + " 参与";
        viewHolder.participateView.setText(participateStr);
        String browseStr = topic.getScan_count() + " 浏览";
        viewHolder.browseView.setText(browseStr);
        // A non-numeric timestamp throws NumberFormatException here.
        String dateStr = TimeTextHelper.formatTopicDay(Long.valueOf(Long.parseLong(topic.getTimestamp())));
        viewHolder.dateView.setText(dateStr);
        ImageLoadHelper.displayImageWithPlaceholder(context,viewHolder.backgroundView,topic.getBackground(),"!720",
                0, R.drawable.chat_load_faild);
        //显示用户头像
        ArrayList<TopicFeaturedListbean.User> userList = users;
        // The loop does not break; a repeated author sets the same avatar again, and with no match
        // the avatar is not set in this bind.
        for(int i = 0;i<userList.size();i++){
            TopicFeaturedListbean.User item = userList.get(i);
            if(item.getUser_id().equals(topic.getUser_id())){
                String avatar = item.getAvatar();
                ImageLoadHelper.displayAvatar(context, viewHolder.avatarView,avatar, "!160");
            }
        }
        viewHolder.avatarView.setOnClickListener(new FeaturedAvatarClickListener(this,topic));//头像-监听
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       // attachToRoot is false, so the RecyclerView attaches the view itself.
       View inflate = ViewInflater.inflate(parent, R.layout.item_topic_feature, parent, false);
       RecyclerView.ViewHolder holder = new FeaturedViewHolder(inflate);
        ((FeaturedViewHolder) holder).titleView = inflate.findViewById(R.id.tv_topic_item_title);
        ((FeaturedViewHolder) holder).participateView = inflate.findViewById(R.id.tv_topic_item_participate);
        ((FeaturedViewHolder) holder).browseView = inflate.findViewById(R.id.tv_topic_item_browse);
        ((FeaturedViewHolder) holder).dateView = inflate.findViewById(R.id.tv_topic_item_date);
        ((FeaturedViewHolder) holder).avatarView = inflate.findViewById(R.id.iv_topic_item_head);
        ((FeaturedViewHolder) holder).backgroundView = inflate.findViewById(R.id.itemBackground);
        ((FeaturedViewHolder) holder).itemView = inflate;
        return holder;
    }

    @Override
    public int getItemCount() {
        return topics == null ? 0 : topics.size();
    }

     /**
      * An inner class, so each holder keeps a reference to its adapter.
      */
     public final class FeaturedViewHolder extends RecyclerView.ViewHolder {


        public TextView titleView;
        public TextView participateView;
        public TextView browseView;
        public TextView dateView;
        public ImageView avatarView;
        public ImageView backgroundView;
        public View itemView;
        public FeaturedViewHolder(View v){
            super(v);
        }
    }
}
