/*
 * Shows an in-app payment prompt for the page. The JSON data must hold an "order" object with
 * appid, total_fee and title. A null payload, a parse failure or an empty appid each reply with a
 * serialized H5ResultBean whose result is 0. Otherwise a password dialog shows the title and fee.
 * PayComicsListener takes over when the password field reports completion, and it receives the
 * order, appid, result bean, callback and dialog.
 */
package com.obmetra.paradise.helper;

import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.H5ResultBean;
import com.obmetra.paradise.server.BridgeResponse;
import com.obmetra.paradise.server.WVJBWebView;
import com.obmetra.paradise.ui.widget.SecurityPasswordEditText;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayHandler implements WVJBWebView.BridgeHandler {

    public final WebBridgeHelper owner;

    public PayHandler(WebBridgeHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void handle(Object data, BridgeResponse callback) {
        H5ResultBean h5ResultBean = new H5ResultBean();
        if (data == null) {
            h5ResultBean.setResult(0);
            if (callback != null) {
                callback.onResult(new Gson().toJson(h5ResultBean));
            }
            return;
        }
        String dataStr = data.toString();
        JSONObject jsonObject;
        String appId = "";
        String totalFeeStr = "";
        String content = "";

        try {
            JSONObject json = new JSONObject(dataStr);
            // getJSONObject and getString throw when a key is missing, so all four keys are
            // required. For example, {"order":{"appid":"a1","total_fee":"6.00","title":"VIP"}}
            // passes, and the dialog shows "VIP" and "6.00".
            jsonObject = json.getJSONObject("order");
            appId = jsonObject.getString("appid");
            totalFeeStr = jsonObject.getString("total_fee");
            content = jsonObject.getString("title");
        } catch (JSONException e) {
            h5ResultBean.setResult(0);
            if (callback != null) {
                callback.onResult(new Gson().toJson(h5ResultBean));
            }
            return;
        }
        if (StringUtils.isNullOrEmpty(appId)) {
            h5ResultBean.setResult(0);
            if (callback != null) {
                callback.onResult(new Gson().toJson(h5ResultBean));
            }
            return;
        }


        AlertDialog inputPasswordDialog;
        inputPasswordDialog = new AlertDialog.Builder(owner.activity).create();
        // Tapping outside does not dismiss the dialog, but the back key can still cancel it.
        inputPasswordDialog.setCanceledOnTouchOutside(false);
        // show() must run before getWindow().setContentView, because showing builds the
        // AlertDialog's default layout, and that layout would replace the custom one.
        inputPasswordDialog.show();
        Window window = inputPasswordDialog.getWindow();
        // AlertDialog windows block the soft keyboard by default; clearing these two flags lets
        // the password field bring the keyboard up.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        window.setContentView(R.layout.activity_input_password_dialog);

        TextView tv_bind_content = window.findViewById(R.id.tv_bind_content);
        tv_bind_content.setText(content);

        TextView pay = window.findViewById(R.id.price);
        pay.setText(StringUtils.nullToEmpty(totalFeeStr));

        ((SecurityPasswordEditText) window.findViewById(R.id.security_linear))
                .setSecurityEditCompileListener(new PayComicsListener(jsonObject, appId,
                        h5ResultBean, callback, inputPasswordDialog));

    }



}
