/*
 * Click handler that marks the host activity's messages as read. If there are any messages, it
 * shows a loading indicator and runs MarkMessagesReadTask on a new thread. It always closes the
 * menu dialog.
 */
package app.popup;

import android.app.Dialog;
import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.MarkMessagesReadTask;
import com.obmetra.paradise.ui.activity.dynamic.MessageMenuListener;

import dialog.BaseViewDialog;

public final class DynamicMessageSendListener implements View.OnClickListener {

    public final IntimatePricePopup.DynamicHost host;
    public final BaseViewDialog dialog;

    public DynamicMessageSendListener(MessageMenuListener host,
                                      BaseViewDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        IntimatePricePopup.DynamicHost h = host;
        Dialog d = dialog;
        if (h != null) {
            MessageMenuListener listener = (MessageMenuListener) h;
            // A null or empty list skips both the loading indicator and the task.
            boolean shouldLoad = listener.activity.messages != null
                    && listener.activity.messages.size() != 0;
            if (shouldLoad) {
                listener.activity.showLoading();
                // The task runs off the main thread, so the click returns at once and the dialog
                // closes while the task works.
                new Thread(new MarkMessagesReadTask(listener)).start();
            }
        }
        d.dismiss();
    }
}
