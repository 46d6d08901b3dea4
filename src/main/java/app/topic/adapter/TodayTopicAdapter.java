/*
 * Shows the daily topic list in a RecyclerView, with an optional header row. When headerView is
 * set, it takes position 0 with type TYPE_TODAY_TYPE2 and topic rows shift down by one; otherwise
 * every row is a topic. Binding a topic row fills its text, background and author avatar. It shows
 * a date label only when the topic's formatted date differs from the previous topic's. Row taps
 * open details through the fragment field, so that field must be set for them to act.
 */
package app.topic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.StringUtils;
import com.google.android.gms.common.internal.TimeTextHelper;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.topic.TodayTopiceBean;
import com.obmetra.paradise.ui.fragment.TopicSquareFragment;

import app.banner.ViewInflater;
import image.ImageLoadHelper;

import java.util.ArrayList;

public final class TodayTopicAdapter extends RecyclerView.Adapter {
    /**
     * Row type for the header.
     */
    public static final int TYPE_TODAY_TYPE2 = 0;
    /**
     * Row type for a topic.
     */
    public static final int TYPE_OTHER_TYPE1 = 2;
    public Context context;
    /**
     * TopicListEntity items in display order; date labels depend on neighbouring entries, so this
     * order decides where labels appear.
     */
    public ArrayList topics;
    public ArrayList users;
    /**
     * Used by TodayTopicClickListener to start the detail screen; when null, row taps do nothing.
     */
    public TopicSquareFragment fragment;
    /**
     * When non-null, this exact view is the row at position 0, and TodayViewHolder's constructor
     * compares against it.
     */
    public View headerView;

    public TodayTopicAdapter(Context context) {
        this.context = context;
    }

    /** Row 0 shows this view above the topics. */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Both the row count and the row types change, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With a header, 5 topics give 6 rows, and null topics give 1 row.
        if (headerView != null) {
            if (topics == null) {
                return 1;
            } else {
                return topics.size() + 1;
            }
        }else {
            return topics == null ? 0 : topics.size();
        }

    }
    @Override
    public int getItemViewType(int position) {
        if (headerView == null) {
            return TYPE_OTHER_TYPE1;
        }
        if (position == 0) {
            //第一个item加载Header
            return TYPE_TODAY_TYPE2;
        }
        return TYPE_OTHER_TYPE1;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TodayViewHolder viewHolder = (TodayViewHolder) holder;
        int type = getItemViewType(position);

        switch (type) {
            case TYPE_OTHER_TYPE1:
            {

                // Turns the adapter position into a topic index, so with a header row 3 shows
                // topics.get(2); the click listener gets this shifted index too.
                if(headerView != null)position = position - 1;

                viewHolder.itemView.setOnClickListener(new TodayTopicClickListener(this,position));

                ArrayList<TodayTopiceBean.TopicListEntity> topics = this.topics;
                TodayTopiceBean.TopicListEntity  mData = topics.get(position);

                String titleStr = mData.getTitle();
                viewHolder.titleView.setText(titleStr);

                String participateStr = mData.getJoin_count() + " 参与";
                viewHolder.participateView.setText(participateStr);

                String browseStr = mData.getScan_count() + " 浏览";
                viewHolder.browseView.setText(browseStr);

                String timeStamp = mData.getTimestamp();
                // nullToEmpty turns null into "", which parseLong rejects, so the timestamp must
                // be present and numeric.
                long timeLong = Long.parseLong(StringUtils.nullToEmpty(timeStamp));
                String dateStr = TimeTextHelper.formatTopicDay(timeLong);
                viewHolder.dateView.setText(dateStr);
                //置顶（显示日期）
                TextView pastDateView = viewHolder.pastDateView;
                // This label text is compared with the previous topic's label to decide whether
                // this row shows a date.
                String pastDateStr = TimeTextHelper.formatTopicDate(timeLong);
                // The first topic always shows its date label, or "今日观点" when TimeTextHelper.isToday holds.
                if (position == 0) {
                    //第一个成员
                    pastDateView.setVisibility(View.VISIBLE);
                    if (TimeTextHelper.isToday(timeLong)) {
                        pastDateView.setText("今日观点");
                    } else {
                        pastDateView.setText(pastDateStr);
                    }
                } else if (position > 0) {
                    //其他
                    TodayTopiceBean.TopicListEntity mDataOther = topics.get(position-1);
                    String pastTimeStamp = mDataOther.getTimestamp();
                    // The previous topic's timestamp is parsed without nullToEmpty, so it must be
                    // non-null and numeric.
                    long pastTimeLong = Long.parseLong(pastTimeStamp);
                    String pastDateStr1 = TimeTextHelper.formatTopicDate(Long.valueOf(pastTimeLong));
                    // If topics 1 and 2 format to the same date, topic 2 hides its label; if topic
                    // 3 formats differently, it shows its own. Both branches set visibility
                    // because recycled rows keep their old state.
                    if (pastDateStr.equals(pastDateStr1)) {
                        // 与上一个item日期相同
                        pastDateView.setVisibility(View.GONE);
                    } else {
                        // 与上一个item日期不同
                        pastDateView.setVisibility(View.VISIBLE);
                        pastDateView.setText(pastDateStr);
                    }
                }


                ImageLoadHelper.displayImageWithPlaceholder(context,viewHolder.backgroundView,mData.getBackground(),"!720",
                        0, R.drawable.chat_load_faild);

                //显示用户头像
                ArrayList<TodayTopiceBean.UserEntity> users = this.users;
                // No break, so with repeated matches the last user's avatar stays; with no match
                // the avatar is not set in this bind.
                for(int i = 0;i<users.size();i++){
                    TodayTopiceBean.UserEntity item = users.get(i);
                    // A null author id matches no user.
                    if(mData.getUser_id() != null && mData.getUser_id().equals(item.getUser_id())){
                        //更新头像

                        String avatar = item.getAvatar();
                        ImageLoadHelper.displayAvatar(context, viewHolder.avatarView,avatar, "!160");
                    }
                }
                // The listener holds the entity itself, not the position.
                viewHolder.avatarView.setOnClickListener(new TodayAvatarClickListener(this,mData));//头像-监听
            }
            // Header rows get no binding here; they show whatever headerView already holds.
            case TYPE_TODAY_TYPE2:
        }

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Every holder of the header type wraps the same headerView instance.
        if (headerView != null && viewType == TYPE_TODAY_TYPE2) {//增加头部
            holder = new TodayViewHolder(headerView);
        }else {
            // attachToRoot is false, so the RecyclerView attaches the row.
            View inflate = ViewInflater.inflate(parent, R.layout.item_square_topic_today_other1, parent, false);
            holder = new TodayViewHolder(inflate);
        }
        return holder;
    }




    /**
     * An inner class, so its constructor can compare against the adapter's headerView.
     */
    public final class TodayViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public TextView pastDateView;
        public TextView titleView;
        public TextView browseView;
        public TextView participateView;
        public TextView dateView;
        public ImageView avatarView;
        public ImageView backgroundView;
        public TodayViewHolder(View v){
            super(v);
            // For the header, all fields stay null; onBindViewHolder does not touch them for that
            // type.
            if (v==headerView){
                return;
            }else {
                // This field hides the base class's itemView; both refer to the row view.
                itemView = v;
                pastDateView = v.findViewById(R.id.tv_topic_item_past_date);
                titleView = v.findViewById(R.id.tv_topic_item_title);
                browseView = v.findViewById(R.id.tv_topic_item_browse);
                participateView = v.findViewById(R.id.tv_topic_item_participate);
                dateView = v.findViewById(R.id.tv_topic_item_date);
                avatarView = v.findViewById(R.id.iv_topic_item_head);
                RelativeLayout raviewHolder1 = v.findViewById(R.id.ll_topic_item_bg);
                backgroundView = v.findViewById(R.id.itemBackground);
            }

        }
    }


}
