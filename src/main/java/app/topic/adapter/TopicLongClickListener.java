/*
 * Handles a long press on a collected topic by asking for confirmation before removal. It reaches
 * TopicCollectMoreActivity through the adapter's listener and shows a confirm dialog whose confirm
 * action is a DeleteConfirmListener carrying the pressed position.
 */
package app.topic.adapter;

import android.view.View;

import com.obmetra.paradise.ui.activity.topic.DeleteConfirmListener;
import com.obmetra.paradise.ui.activity.topic.TopicCollectMoreActivity;

import dialog.DialogUtils;

public final class TopicLongClickListener implements View.OnLongClickListener {
    public final TopicMoreAdapter host;
    public final int position;

    public TopicLongClickListener(TopicMoreAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        TopicMoreAdapter.OnTopicItemListener listener = host.listener;
        DeleteConfirmListener confirm = new DeleteConfirmListener((TopicCollectMoreActivity.ItemListener) listener, position);
        DialogUtils.showCustomConfirm(((TopicCollectMoreActivity.ItemListener) listener).activity, "是否移除该收藏", "删除", "取消", confirm);
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
