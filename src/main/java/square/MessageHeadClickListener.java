/*
 * Opens the home page of a notification's sender when the row's head area is clicked. It keeps the
 * parsed bean from the bind and launches from the adapter's context.
 */
package square;

import android.view.View;

import com.obmetra.paradise.bean.dynamic.DynamicNewMessageBean;
import com.obmetra.paradise.ui.activity.UserHomeActivity;
import com.obmetra.paradise.ui.activity.UserInfo;

public final class MessageHeadClickListener implements View.OnClickListener {

    public final DynamicNewMessageBean bean;
    public final DynamicMessageAdapter adapter;

    public MessageHeadClickListener(DynamicMessageAdapter dynamicMessageAdapter, DynamicNewMessageBean newMessageBean) {
        this.adapter = dynamicMessageAdapter;
        this.bean = newMessageBean;
    }

    @Override
    public final void onClick(View v) {
        // UserInfo is built from the sender id (getFrom()), the moment id and false, and
        // UserHomeActivity.IntentLauncher starts the screen with it.
        UserInfo info = new UserInfo(bean.getFrom(),
                bean.getData().getContent().getMoment_id(), false);
        UserHomeActivity.IntentLauncher.start(adapter.context, info);
    }
}
