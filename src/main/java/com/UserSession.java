/*
 * Keeps one shared session. Its fields are reloaded from the app's preferences on every
 * getInstance call, so callers see the key that was last stored there.
 */
package com;

import android.app.AppGlobals;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's session. getInstance() reads the session key that the login stored in
 * "userInfo" again, so the keys follow a login or a logout.
 */
public class UserSession {

    private static UserSession instance;

    /** The session key of the login ("userInfo" session_key). */
    public static String accessToken;
    /** The token of the user-info reply. */
    public static String token;
    /** The key the user-info request was made with. */
    public static String serviceKey;

    public String userId;
    public boolean loggedIn;
    public boolean initialized;
    public boolean loaded;
    public boolean expired;
    public String salt;
    /** Keys of the encrypted downloads. */
    public String fileValue;
    public String call_value;

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        instance.load();
        return instance;
    }

    private void load() {
        Application app = AppGlobals.getInitialApplication();
        // Before the application exists there is nothing to read, so the previous values stay.
        if (app == null) {
            return;
        }
        SharedPreferences sp = app.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // A missing key reads as "", which counts as logged out; accessToken is static and shared
        // by all callers.
        accessToken = sp.getString("session_key", "");
        loggedIn = !accessToken.isEmpty();
        salt = sp.getString("user_uid", "");
        // The download key and the call key both equal the session key.
        fileValue = accessToken;
        call_value = accessToken;
    }
}
