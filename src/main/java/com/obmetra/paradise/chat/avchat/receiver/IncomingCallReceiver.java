/*
 * Hangs up the active audio or video chat when the phone's telephony state shows a ringing or
 * active call. The shared PhoneCallStateObserver instance keeps phoneState between broadcasts: 0
 * is idle, 1 is ringing and 2 is off-hook. That earlier value decides whether an off-hook event
 * counts as an outgoing call or an answered one.
 */
package com.obmetra.paradise.chat.avchat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.netease.nimlib.sdk.avchat.AVChatManager;

/**
 * 来电广播
 */
public class IncomingCallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.intent.action.PHONE_STATE".equals(action)) { // 如果是呼入电话的广播
            String newState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            PhoneCallStateObserver observer = PhoneCallStateObserver.PhoneCallStateHolder.instance;
            Log.i("PhoneCallStateObserver", "onCallStateChanged, now state =" + newState);
            PhoneCallStateObserver.PhoneCallStateEnum idle = PhoneCallStateObserver.PhoneCallStateEnum.IDLE;
            // The state is reset first, so an unknown or missing state, or an off-hook that
            // follows another off-hook, stays IDLE and triggers no hang-up.
            observer.stateEnum = idle;
            if (TelephonyManager.EXTRA_STATE_IDLE.equals(newState)) {
                observer.phoneState = 0;
                observer.stateEnum = idle;
            } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(newState)) {
                observer.phoneState = 1;
                observer.stateEnum = PhoneCallStateObserver.PhoneCallStateEnum.INCOMING_CALL;
            } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(newState)) {
                // 记录旧的电话状态
                int lastState = observer.phoneState;
                observer.phoneState = 2;
                // For example, RINGING followed by OFFHOOK gives lastState 1, which yields
                // DIALING_IN.
                if (lastState == 0) {
                    observer.stateEnum = PhoneCallStateObserver.PhoneCallStateEnum.DIALING_OUT;
                } else if (lastState == 1) {
                    observer.stateEnum = PhoneCallStateObserver.PhoneCallStateEnum.DIALING_IN;
                }
            }
            // The AV chat is ended only when the current chat id is positive and the phone state
            // is not idle.
            if (AVChatManager.getInstance().getCurrentChatId() > 0 && observer.stateEnum != idle) {
                AVChatManager.getInstance().hangUp2(AVChatManager.getInstance().getCurrentChatId(), observer.new HangUpCallback());
            }
        }

    }
}
