/*
 * Keeps a running count of activities between creation and destruction; the other lifecycle
 * callbacks do nothing. It only counts once registered with the Application, and the latest
 * constructed instance is the one reachable through instance.
 */
package com.obmetra.paradise.server.live_service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Counts the app's screens that are alive (created, not yet destroyed), for the live room's
 * float window and services.
 */
public final class LiveLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Set by every constructor call and never cleared, so it points at the most recently created
     * instance.
     */
    public static LiveLifecycleCallbacks instance;

    /**
     * Activities created before registration are never counted; the floor at zero in
     * onActivityDestroyed keeps their destruction from driving the count below zero, e.g. one
     * uncounted screen closing leaves 0, not -1.
     */
    public int activityCount;

    public LiveLifecycleCallbacks() {
        instance = this;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        activityCount++;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (activityCount > 0) {
            activityCount--;
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
