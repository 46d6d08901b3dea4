/*
 * Feeds a ListView with collected topic rows. Each row shows the title, participant and view
 * counts, the day, a background image and the author's avatar. The topics list holds
 * TopicCollectBean.Topic_list items and the users list holds TopicCollectBean.User items; getView
 * casts to these types, and the avatar comes from matching the two lists by user id. Rows are
 * recycled through a holder stored as the view's tag. Tapping the avatar opens the author's home
 * page.
 */
package app.topic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.internal.TimeFormatter;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.topic.TopicCollectBean;
import com.obmetra.paradise.ui.activity.UserHomeActivity;
import com.obmetra.paradise.ui.activity.UserInfo;
import image.ImageLoadHelper;

import java.util.ArrayList;

public final class TopicCollectAdapter extends BaseAdapter {
    /**
     * Raw list of Topic_list, indexed by the row position in getView.
     */
    public ArrayList topics;
    public Context context;
    /**
     * Raw list of User; it must be non-null once any row is drawn, because getView calls size on
     * it without a check.
     */
    public ArrayList users;

    @Override
    public int getCount() {
        if (topics == null) {
            return 0;
        }
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers must read rows from topics instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        final TopicViewHolder holder;
        Context context = this.context;
        // A fresh view is inflated and its holder stored as the tag; a recycled view reuses the
        // holder from its tag.
        if (convertView == null) {
            holder = new TopicViewHolder();

            // Inflating with a null parent means the root's layout parameters from the XML are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_square_topic_today_other, null);
            TextView pastDateView = view.findViewById(R.id.tv_topic_item_past_date);

            holder.titleView = view.findViewById(R.id.tv_topic_item_title);
            holder.browseView = view.findViewById(R.id.tv_topic_item_browse);
            holder.participateView = view.findViewById(R.id.tv_topic_item_participate);
            holder.dateView = view.findViewById(R.id.tv_topic_item_date);
            holder.headView = view.findViewById(R.id.iv_topic_item_head);
            holder.backgroundView = view.findViewById(R.id.itemBackground);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (TopicViewHolder) view.getTag();
        }

        final TopicCollectBean.Topic_list topic = (TopicCollectBean.Topic_list) topics.get(position);
        holder.titleView.setText(topic.getTitle());
        holder.participateView.setText(topic.getJoin_count() + " 参与");
        holder.browseView.setText(topic.getScan_count() + " 浏览");

        // A missing or empty timestamp shows an empty date; any other must be a numeric string.
        String timestamp = topic.getTimestamp();
        holder.dateView.setText(timestamp == null || timestamp.isEmpty() ? "" : com.google.android.gms.common.internal.TimeTextHelper.formatTopicDay(Long.parseLong(timestamp)));
        // While the background loads, image 0 is passed as the placeholder argument, and
        // R.drawable.chat_load_faild is passed as the last argument.
        ImageLoadHelper.displayImageWithPlaceholder(this.context, holder.backgroundView, topic.getBackground(), "!720", 0, R.drawable.chat_load_faild);
        ArrayList users = this.users;
        int size = users.size();
        // Every user whose id equals the topic's author id triggers an avatar load; when none
        // match, no load is issued for this row.
        for (int i = 0; i < size; i++) {
            TopicCollectBean.User user = (TopicCollectBean.User) users.get(i);
            if (((TopicCollectBean.User) users.get(i)).getUser_id().equals(topic.getUser_id())) {
                ImageLoadHelper.displayAvatar(context, holder.headView, user.getAvatar(), "!160");
            }
        }
        // A fresh listener is set on each getView so that a recycled head view opens the author of
        // the topic it now shows.
        holder.headView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                UserInfo userInfo = new UserInfo(topic.getUser_id(), "", false);
                UserHomeActivity.IntentLauncher.start(TopicCollectAdapter.this.context, userInfo);
            }
        });
        return view;
    }

    /**
     * Caches the looked-up views of one row so recycled rows skip findViewById.
     */
    public final class TopicViewHolder {
        public ImageView headView;
        public TextView dateView;
        public ImageView backgroundView;
        public TextView titleView;
        public TextView browseView;
        public TextView participateView;
    }
}
