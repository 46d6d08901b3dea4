/*
 * Lists channels in a plain ListView-style adapter and marks the chosen one. setTopics or choose
 * set the data and the choice and both redraw; each row's tap listener is created in getView and
 * holds the adapter and that row's topic.
 */
package app.dynamic.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.circle.CircleTopicListBean;
import com.obmetra.paradise.ui.activity.dynamic.ChannelChooseActivity;

import java.util.ArrayList;

/**
 * The channels of the channel choice, one row each; a tap chooses the row's channel
 * (TopicSelectListener). items and topics are the one list, chooseId and selectedTopicId the one
 * choice ("-1" none).
 */
public final class ChannelChooseAdapter extends BaseAdapter {
    public ChannelChooseActivity activity;
    public ArrayList<CircleTopicListBean> items;
    public ArrayList<CircleTopicListBean> topics;
    public String chooseId;
    public String selectedTopicId;

    /** Shows the channels, with the one of id chosen. */
    public final void setTopics(ArrayList<CircleTopicListBean> list, String id) {
        // items and topics get the same list reference, so changes through either field are seen
        // by both.
        items = list;
        topics = list;
        choose(id);
    }

    public final void choose(String id) {
        chooseId = id;
        selectedTopicId = id;
        // Redraws every row, so the chosen mark moves without the caller having to notify.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setTopics runs.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; every field set below is overwritten, so nothing from
        // its earlier position shows through.
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_choose_item, parent, false);
        final CircleTopicListBean topic = items.get(position);
        TextView title = row.findViewById(R.id.channelTitle);
        title.setText(topic.getTitle());
        // Compares the row's topic id with the choice; with "-1" no row is marked unless a topic
        // has exactly that id.
        boolean chosen = topic.getTopic_id().equals(selectedTopicId);
        row.findViewById(R.id.channelChosen).setVisibility(chosen ? View.VISIBLE : View.INVISIBLE);
        // A fresh listener on every bind, since a recycled row now stands for a different topic.
        row.setOnClickListener(new TopicSelectListener(this, topic));
        return row;
    }
}
