/*
 * Process-wide holder of the phone's call state and of observers to tell when a phone call has
 * ended an app call. HangUpCallback passes phoneState to every registered observer once a hang-up
 * succeeds. A failed or erroring hang-up tells no one.
 */
package com.obmetra.paradise.chat.avchat.receiver;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of the phone's own calls, as IncomingCallReceiver hears it from the system: an app
 * call is refused or ended while the phone is not idle.
 */
public final class PhoneCallStateObserver {

    public enum PhoneCallStateEnum {
        IDLE,
        INCOMING_CALL,
        DIALING_OUT,
        DIALING_IN
    }

    public static final class PhoneCallStateHolder {
        /**
         * Created when getInstance first touches this holder class. The JVM's class initialisation
         * makes that creation happen once.
         */
        public static final PhoneCallStateObserver instance = new PhoneCallStateObserver();
    }

    /** 0 idle, 1 ringing, 2 off hook (the system's telephony states). */
    public int phoneState = 0;
    public PhoneCallStateEnum stateEnum = PhoneCallStateEnum.IDLE;

    public static PhoneCallStateObserver getInstance() {
        return PhoneCallStateHolder.instance;
    }

    public PhoneCallStateEnum getPhoneCallState() {
        return stateEnum;
    }

    private final List<Observer<Integer>> observers = new ArrayList<>();

    /** Observers told (with the phone state) when a phone call has ended the app call. */
    public void observeSipModePhoneCallState(Observer<Integer> observer, boolean register) {
        // Removing first means registering twice keeps one entry, and unregistering an absent
        // observer is harmless.
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    /** The app call was hung up because of a phone call: the call screens hear of it. */
    public final class HangUpCallback implements AVChatCallback<Void> {
        @Override
        public void onSuccess(Void result) {
            // Iterates over a copy, so an observer can unregister itself inside onEvent without
            // disturbing the loop.
            for (Observer<Integer> observer : new ArrayList<>(observers)) {
                observer.onEvent(phoneState);
            }
        }

        /**
         * Observers are not told when the hang-up fails or throws.
         */
        @Override
        public void onFailed(int code) {
        }

        @Override
        public void onException(Throwable exception) {
        }
    }
}
