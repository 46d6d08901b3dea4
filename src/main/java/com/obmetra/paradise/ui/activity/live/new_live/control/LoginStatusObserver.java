/*
 * Observes login status codes; for each code it only calls wontAutoLogin and discards the result.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.io.Serializable;

public final class LoginStatusObserver implements Observer<StatusCode>, Serializable {
    @Override
    public void onEvent(StatusCode code) {
        code.wontAutoLogin();
    }
}
