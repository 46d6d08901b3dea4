package com.obmetra.paradise.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.server.PUtilsImp;

import app.config.ApiUrls;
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
        ApiUrls.updateApi(driver.server.baseUrl());
        String key = store.issueSession(u.user_id);
        driver.app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("session_key", key).putString("user_uid", u.user_id)
                .putString("reg_type", u.reg_type).putString("wy_password", u.wy_password).commit();
        PUtilsImp.refreshUserCache();
        return u;
    }

    static void open(AppDriver driver, Class<?> screen) {
        Intent intent = new Intent(driver.app, screen);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        driver.app.startActivity(intent);
        driver.settle();
    }
}
