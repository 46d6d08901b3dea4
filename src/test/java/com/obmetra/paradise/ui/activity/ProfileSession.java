package com.obmetra.paradise.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.bean.person.PersonDynamicBean;

import server.Store;

/**
 * Signs a user of the server stand-in in the way the app's start and login do (the line check
 * takes the server's line; LoginCallback stores the session in "userInfo"), and opens screens the
 * way the app does, by intent.
 */
final class ProfileSession {
    private ProfileSession() {
    }

    static Store.User signIn(AppDriver driver, String phone) {
        Store store = driver.server.store();
        Store.User u = store.userByPhone(phone);
        if (u == null) {
            u = store.addUser(phone, "secret1");
        }
        driver.session(u);
        return u;
    }

    static void open(AppDriver driver, Class<?> screen) {
        open(driver, new Intent(driver.app, screen));
    }

    /** Opens screen with the profile it is handed (under key), as the user's home and me tab do. */
    static <T extends Activity> T open(AppDriver driver, Class<T> screen, String key, PersonDynamicBean profile) {
        open(driver, new Intent(driver.app, screen).putExtra(key, profile));
        return driver.waitFor(screen, 5000);
    }

    private static void open(AppDriver driver, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        driver.app.startActivity(intent);
        driver.settle();
    }
}
