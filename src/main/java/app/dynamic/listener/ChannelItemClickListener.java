/*
 * Row click handler for the channel title list. It holds the adapter and a row position fixed at
 * construction. A tap opens the specific-channel screen for the topic at that position. Nothing
 * happens when the adapter's item list is null.
 */
package app.dynamic.listener;

import android.view.View;

import com.obmetra.paradise.bean.circle.CircleTopicListBean;
import com.obmetra.paradise.bean.circle.SpecificChannelModel;
import com.obmetra.paradise.ui.activity.dynamic.ChannelTitleAdapter;
import com.obmetra.paradise.ui.activity.dynamic.SpecificChannelActivity;

import java.util.ArrayList;

import app.util.compat.Preconditions;

public final class ChannelItemClickListener implements View.OnClickListener {
    public final ChannelTitleAdapter owner;
    /**
     * The position is fixed when the row is bound. If the list changes without rebinding, get()
     * may return another topic or throw IndexOutOfBoundsException.
     */
    public final int position;

    public ChannelItemClickListener( ChannelTitleAdapter owner, int position ) {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public final void onClick( View view ) {
        ChannelTitleAdapter adapter = this.owner;
        Preconditions.checkNotNullParameter( adapter, "this$0" );
        ArrayList arrayList = adapter.items;
        if( arrayList != null ) {
            int value = SpecificChannelActivity.defaultIntValue;
            // The topic is wrapped in a SpecificChannelModel, with 0 and null as the other two
            // arguments.
            SpecificChannelModel model = new SpecificChannelModel( 0, ( CircleTopicListBean ) arrayList.get( position ), null );
            SpecificChannelActivity.Companion.start( adapter.context, model );
        }

    }

}
