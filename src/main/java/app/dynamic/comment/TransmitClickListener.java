/*
 * Starts a repost of the given square item: a click on the dynamicTransmit view fetches the user's
 * info, and CommentNewActivity.TransmitCallback carries on with this activity and item.
 */
package app.dynamic.comment;

import android.view.View;

import com.obmetra.paradise.R;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.dynamic.comment.CommentNewActivity;

import square2.SquareItem;

public final class TransmitClickListener implements View.OnClickListener {
    public final CommentNewActivity activity;
    public final SquareItem commentModel;

    public TransmitClickListener(CommentNewActivity activity, SquareItem commentModel) {
        super();
        this.activity = activity;
        this.commentModel = commentModel;
    }

    @Override
    public final void onClick(View view) {
        int mode = CommentNewActivity.MODE_BOTTOM;
        // Clicks on any other view sharing this listener are ignored.
        if (view.getId() == R.id.dynamicTransmit) {
            ServerApi.getUserInfo(new CommentNewActivity.TransmitCallback(this.activity, this.commentModel));
        }
    }
}
