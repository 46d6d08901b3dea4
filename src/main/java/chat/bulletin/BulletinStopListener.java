/*
 * Closes the bulletin header. It clears running so any later rotation step renders nothing,
 * removes the queued task from the handler, resets the index to 0, marks the state stopped and
 * hides the card.
 */
package chat.bulletin;

import android.view.View;

import com.jalnonix.utils.view_util.EDLog;

/**
 * 点击关闭公告通知栏的监听器
 */
public final class BulletinStopListener implements View.OnClickListener {
    public final NotifyHeadState helper;

    public BulletinStopListener(NotifyHeadState helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(View v) {
        helper.running = false;
        if (helper.rotateTask != null) {
            helper.handler.removeCallbacks(helper.rotateTask);
            helper.rotateTask = null;
        }
        helper.index = 0;
        EDLog.d("ChatNotifyHeadHelper", "stopTimer");
        helper.stopped = true;
        helper.binding.cardView.setVisibility(View.GONE);
    }
}
