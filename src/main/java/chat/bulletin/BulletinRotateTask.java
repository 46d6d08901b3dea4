/*
 * Shows one bulletin item at a time in the card header and rotates through the items in
 * NotifyHeadState. Each run renders the item at helper.index and starts a countdown lasting the
 * item's time in seconds. When the countdown finishes, it advances the index, wrapping to 0, and
 * posts helper.rotateTask to helper.handler so the next item is rendered. The cycle repeats while
 * helper.running is true and the item list is non-empty. BulletinStopListener ends it by clearing
 * running and removing the queued task.
 */
package chat.bulletin;

import android.view.View;

import com.dratafen.route.Router;
import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.UniversalTimer;
import com.jalnonix.utils.view_util.EDLog;
import com.obmetra.paradise.bean.BulletinModel;

/**
 * 公告滚动通知的定时任务
 */
public final class BulletinRotateTask implements Runnable {

    public final NotifyHeadState helper;

    public BulletinRotateTask(NotifyHeadState helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        // If running has been cleared or the list is empty, nothing new is scheduled, so the
        // rotation ends at this step.
        if (helper.running && !ListUtils.isEmpty(helper.items)) {
            // The index must be within range. The wrap in finish() keeps it in [0, size): with 3
            // items it goes 0, 1, 2, 0.
            BulletinModel.ListDTO item = (BulletinModel.ListDTO) helper.items.get(helper.index);
            item.setAlreadyDisplayed(true);
            helper.binding.timeText.setText(StringUtils.nullToEmpty(item.getTitle()));
            helper.binding.nameText.setText(StringUtils.nullToEmpty(item.getDesc()));
            // The tag holds the duration parsed as an int, next to the visible countdown text.
            helper.binding.titleText.setTag(Integer.valueOf(StringUtils.stringToInt(item.getTime())));

            // Type "0" shows only the countdown and has no click action. Any other type adds the
            // 查看 prefix and a click listener, which only acts for type "1" (in-app route) or "2"
            // (browser).
            if (StringUtils.nullToEmpty(item.getType()).equals("0")) {
                helper.binding.titleText.setText("(" + item.getTime() + "s)");
                helper.binding.titleText.setOnClickListener(null);
            } else {
                helper.binding.titleText.setText("查看(" + item.getTime() + "s)");
                helper.binding.titleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        if (StringUtils.nullToEmpty(item.getType()).equals("1")) {
                            Router.getInstance().route(helper.binding.cardView.getContext(), item.getUrl()).onAction();
                        } else if (StringUtils.nullToEmpty(item.getType()).equals("2")) {
                            helper.openBrowser(item.getUrl());
                        }
                    }
                });
            }
            // For example, a time of "5" gives timeChanges ticks that redraw the label with the
            // remaining seconds, then finish advances to the next item.
            int time = StringUtils.stringToInt(item.getTime());
            UniversalTimer timer = new UniversalTimer(time);
            timer.setUniversalListener(new UniversalTimer.UniversalListener() {
                @Override
                public void timeChanges(int remainTimeForSecond) {
                    if (StringUtils.nullToEmpty(item.getType()).equals("0")) {
                        helper.binding.titleText.setText("(" + remainTimeForSecond + "s)");
                    } else {
                        helper.binding.titleText.setText("查看(" + remainTimeForSecond + "s)");
                    }
                }

                @Override
                public void finish() {
                    helper.index++;
                    if (helper.index >= helper.items.size()) {
                        helper.index = 0;
                    }
                    // The next step goes through the shared handler, so BulletinStopListener can
                    // cancel it with removeCallbacks.
                    helper.handler.post(helper.rotateTask);
                }
            });
            timer.start();
        } else {
            EDLog.d("ChatNotifyHeadHelper", "stop Timer");
        }
    }
}
