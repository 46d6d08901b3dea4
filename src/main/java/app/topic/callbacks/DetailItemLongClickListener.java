/*
 * On a long press of a list item, requests user info and hands the result to a CommentMenu built
 * for that activity and position.
 */
package app.topic.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.topic.TopicOrHaveDetailsActivity;
import com.obmetra.paradise.ui.activity.topic.CommentMenu;

public final class DetailItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final TopicOrHaveDetailsActivity activity;

    public DetailItemLongClickListener(TopicOrHaveDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ServerApi.getUserInfo(new CommentMenu(activity, position));

        // Returning false reports the long press to the AdapterView as not consumed.
        return false;
    }
}
