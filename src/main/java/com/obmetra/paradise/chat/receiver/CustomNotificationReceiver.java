/*
 * A broadcast receiver whose final onReceive takes no action on the context or intent it is
 * handed.
 */
package com.obmetra.paradise.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CustomNotificationReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
