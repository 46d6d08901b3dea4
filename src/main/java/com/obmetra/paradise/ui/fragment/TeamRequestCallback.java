/*
 * RequestCallback for a team lookup that reaches MessageFragment through MessageSessionListener.
 * On success it casts the result to Team and calls ProfileNavigator.open with the fragment's
 * context, the team id and the team name. Nothing happens when the fragment has no activity or no
 * network is both active and available.
 */
package com.obmetra.paradise.ui.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.model.Team;

import navigation.ProfileNavigator;

/**
 * Opens the team's chat once the team lookup succeeds. Failures are ignored silently.
 */
public final class TeamRequestCallback implements RequestCallback {
    public final MessageSessionListener listener;

    @Override
    public void onException(Throwable exception) {
    }

    @Override
    public void onFailed(int code) {
    }

    public TeamRequestCallback(MessageSessionListener messageSessionListener) {
        listener = messageSessionListener;
    }

    @Override
    public void onSuccess(Object obj) {
        Team team = (Team) obj;
        Context context = listener.fragment.getActivity();
        if (context != null) {
            // getActiveNetworkInfo returns null when there is no active network, so that case is
            // checked before isAvailable.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                ProfileNavigator.open(listener.fragment.getContext(), team.getId(), team.getName());
            }
        }
    }
}
