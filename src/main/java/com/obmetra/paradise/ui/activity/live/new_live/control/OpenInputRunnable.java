/*
 * Opens InputActivity for text entry. It stores a TextInputCallback for the room view in
 * InputActivity's static holder, then starts the activity for result with request code 20. The
 * given text is passed as EXTRA_TEXT, with null sent as an empty string.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.ui.activity.live.InputActivity;

import input.TextInputCallback;

public final class OpenInputRunnable implements Runnable {

    public final LiveRoomView view;
    public final String text;

    public OpenInputRunnable(LiveRoomView view, String text) {
        this.view = view;
        this.text = text;
    }

    @Override
    public void run() {
        final LiveRoomView view = this.view;
        final String text = this.text;
        final String textString = StringUtils.nullToEmpty(text);
        TextInputCallback callback = new TextInputCallback(view);
        Context context = view.context;
        // The callback travels through a static holder, not the intent, so it must be set before
        // the start. Each run replaces the previous callback.
        InputActivity.CallbackHolder.InstanceHolder.instance.callback = callback;
        Intent intent = new Intent();
        intent.putExtra("EXTRA_TEXT", textString);
        // view.context must be an Activity, because the start call below casts it.
        intent.setClass(context, InputActivity.class);
        ((Activity) context).startActivityForResult(intent, 20);
    }
}
