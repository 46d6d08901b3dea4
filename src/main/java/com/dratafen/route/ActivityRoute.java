/*
 * Route subclass that never builds or starts an Intent. Its getIntent and onAction both run a
 * private check that logs and stops on "action_null". Otherwise that check calls the no-argument
 * parseArgs, only when the context is an Activity, and always returns null.
 */
package com.dratafen.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalnonix.utils.view_util.EDLog;

public abstract class ActivityRoute extends Route {
    private static String TAG = "com.dratafen.route.c";
    private Context mContext;
    /**
     * Hides Route's protected mAction; the constructor sets both fields to the same action.
     */
    protected String mAction;// 实际要进行操作的url

    public ActivityRoute(Context context, String action) {
        super(context, action);
        this.mContext = context;
        this.mAction = action;
    }

    @Override
    public Intent getIntent() {
        // Sets only Route's flag; Route's own Intent-building path is not run by this override.
        setStopTransfer();
        return onMainAction();
    }

    @Override
    public void onAction() {
        onMainAction();
    }

    @Override
    public Bundle parseArgs(String arg, String other) {
        return null;
    }

    public abstract Bundle parseArgs();

    public String notifKey() {
        return null;
    }

    private Intent onMainAction() {
        if (mAction.equals("action_null")) {
            EDLog.e(TAG, "没有找到该字典[" + mAction + "]");
            return null;
        }
        if (mContext instanceof Activity) {
            parseArgs();
        } else {
            EDLog.e(TAG, "Context not at Activity");
        }
        return null;
    }

}
