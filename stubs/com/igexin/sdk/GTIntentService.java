// Stand-in for Getui's GTIntentService: hands the push events it is started with to the callbacks.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {
    /** Intent extra "action": which callback the event goes to. */
    public static final int ACTION_PID = 0, ACTION_CLIENT_ID = 1, ACTION_TRANSMIT = 2, ACTION_ONLINE_STATE = 3,
            ACTION_COMMAND = 4, ACTION_NOTIFICATION_ARRIVED = 5, ACTION_NOTIFICATION_CLICKED = 6;

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Context context = this;
        String messageId = intent.getStringExtra("messageId");
        switch (intent.getIntExtra("action", -1)) {
            case ACTION_PID:
                onReceiveServicePid(context, intent.getIntExtra("pid", 0));
                break;
            case ACTION_CLIENT_ID:
                onReceiveClientId(context, intent.getStringExtra("clientId"));
                break;
            case ACTION_TRANSMIT:
                onReceiveMessageData(context, new GTTransmitMessage(messageId, intent.getByteArrayExtra("payload")));
                break;
            case ACTION_ONLINE_STATE:
                onReceiveOnlineState(context, intent.getBooleanExtra("online", false));
                break;
            case ACTION_COMMAND:
                onReceiveCommandResult(context, new GTCmdMessage(intent.getIntExtra("cmd", 0)));
                break;
            case ACTION_NOTIFICATION_ARRIVED:
                onNotificationMessageArrived(context, notification(intent, messageId));
                break;
            case ACTION_NOTIFICATION_CLICKED:
                onNotificationMessageClicked(context, notification(intent, messageId));
                break;
            default:
                break;
        }
    }

    private static GTNotificationMessage notification(Intent intent, String messageId) {
        return new GTNotificationMessage(messageId, intent.getStringExtra("title"),
                intent.getStringExtra("content"), intent.getStringExtra("payload"));
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
