package com.obmetra.paradise.ui.activity;

import android.content.Intent;

import com.obmetra.paradise.AppDriver;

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
        Intent intent = new Intent(driver.app, screen);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        driver.app.startActivity(intent);
        driver.settle();
    }
}
