/*
 * Marks one topic as selected in the channel chooser. The tapped row's topic id becomes the
 * adapter's selectedTopicId, which ChannelChooseDoneListener later matches against the list to
 * build the result.
 */
package app.dynamic.listener;

import android.view.View;

import com.obmetra.paradise.bean.circle.CircleTopicListBean;

import app.util.compat.Preconditions;

public final class TopicSelectListener implements View.OnClickListener{
    public final ChannelChooseAdapter adapter;
    public final CircleTopicListBean model;

    public TopicSelectListener( ChannelChooseAdapter adapter, CircleTopicListBean model ) {
        this.adapter = adapter;
        this.model = model;
    }
    @Override
    public final void onClick( View view ) {
        ChannelChooseAdapter adapter = this.adapter;
        Preconditions.checkNotNullParameter( adapter, "this$0" );
        CircleTopicListBean model = this.model;
        Preconditions.checkNotNullParameter(model, "$model");
        adapter.selectedTopicId = model.getTopic_id();
        // Every row is refreshed, because the row that was selected before must also be redrawn
        // without its selection.
        adapter.notifyDataSetChanged();
    }
}
