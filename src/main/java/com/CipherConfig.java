/*
 * Hands out one shared instance and copies the session's call_value into the static value on every
 * call, so read value only after getInstance.
 */
package com;

/**
 * The key checked before a chat message goes out: the session key of the login.
 */
public class CipherConfig {

    private static CipherConfig instance;

    public static String value;

    public static synchronized CipherConfig getInstance() {
        if (instance == null) {
            instance = new CipherConfig();
        }
        value = UserSession.getInstance().call_value;
        return instance;
    }
}
