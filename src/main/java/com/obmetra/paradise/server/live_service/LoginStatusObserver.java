/*
 * Observes SDK login status changes; each event only calls wontAutoLogin on the status, and the
 * result goes unused.
 */
package com.obmetra.paradise.server.live_service;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.io.Serializable;

public final class LoginStatusObserver implements Observer<StatusCode>, Serializable {
    public LoginStatusObserver(){
        super();
    }
    @Override
    public void onEvent(StatusCode statusCode) {
        statusCode.wontAutoLogin();
    }

}
