/*
 * Confirms the topic choice on the channel chooser. It scans the adapter's topic list for the
 * entry whose id matches the adapter's selected id, which TopicSelectListener sets. It puts that
 * topic in the result intent under "back_intent", sets RESULT_OK and leaves the screen. With no
 * adapter, no topic list or no match, the result is still RESULT_OK, but the intent carries no
 * topic.
 */
package app.dynamic.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obmetra.paradise.bean.circle.CircleTopicListBean;
import com.obmetra.paradise.ui.activity.dynamic.ChannelChooseActivity;

import app.util.compat.Preconditions;

public final class ChannelChooseDoneListener implements View.OnClickListener {

    public final ChannelChooseActivity activity;

    public ChannelChooseDoneListener( ChannelChooseActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onClick( View view ) {
        int index = ChannelChooseActivity.defaultIndex;
        ChannelChooseActivity activity = this.activity;
        Preconditions.checkNotNullParameter( activity, "this$0" );
        Intent intent = new Intent();
        ChannelChooseAdapter adapter = activity.adapter;
        if( ( adapter != null ? adapter.topics : null ) != null ) {
            Iterable topics;
            if( adapter != null ) {
                topics = adapter.topics;
            } else {
                topics = null;
            }
            Preconditions.checkNotNull( topics );
            // 只回传当前选中的话题
            for( CircleTopicListBean model : ( Iterable< CircleTopicListBean > ) topics ) {
                ChannelChooseAdapter current = activity.adapter;
                // The adapter is read again on each pass. If several topics share the selected id,
                // the last one wins, because putExtra overwrites the same key.
                if( Preconditions.areEqual( current != null ? current.selectedTopicId : null, model.getTopic_id() ) ) {
                    intent.putExtra( "back_intent", model );
                }
            }
        }
        // The result must be set before the screen closes, or the caller would not receive it.
        activity.setResult( Activity.RESULT_OK, intent );
        activity.onBackPressed();
    }
}
