package com.obmetra.paradise.chat.avchat.receiver;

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
}
