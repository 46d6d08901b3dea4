/*
 * Click handler that passes the stored ProcastInfoModel to the result callback with a true flag;
 * the CallPermissionCallback given to the constructor is stored as a ResultCallback.
 */
package app.chat.dialog;

import android.view.View;

import com.obmetra.paradise.bean.ProcastInfoModel;

import app.call.CallPermissionCallback;
import live.spectator.ResultCallback;

public final class ProcastClickListener implements View.OnClickListener {
        public final ResultCallback presenter;
        public final ProcastInfoModel info;

        public ProcastClickListener(CallPermissionCallback provider, ProcastInfoModel model) {
            this.presenter = provider;
            this.info = model;
        }

        @Override
        public final void onClick(View view) {
            this.presenter.onResult(this.info, true);
        }
    }
