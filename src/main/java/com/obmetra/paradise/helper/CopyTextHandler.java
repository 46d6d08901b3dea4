/*
 * Copies a URL from the page's JSON payload onto the system clipboard as plain text and shows a
 * confirmation toast; nothing is returned to the page.
 */
package com.obmetra.paradise.helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.jalnonix.utils.GsonTools;
import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.bean.web.JumpBrowsableBean;
import com.obmetra.paradise.server.JsBridgeResponse;
import com.obmetra.paradise.server.JsBridgeWebView.BridgeHandler;

public final class CopyTextHandler implements BridgeHandler {

    public final Activity activity;

    public CopyTextHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Object data, JsBridgeResponse response2) {
        //复制到剪切版
        Activity context = activity;
        // The payload is parsed with JumpBrowsableType into a JumpBrowsableBean, and only its url
        // field is used.
        String json = data.toString();
        JumpBrowsableBean jumpBrowsableBean = GsonTools.getInstance().fromJson(json, new JumpBrowsableType().getType());
        // If the bean is null, getUrl throws here. The catch below absorbs that along with any
        // clipboard failure.
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", jumpBrowsableBean.getUrl());
            // The toast ("copied successfully") appears only when the clipboard service was
            // obtained.
            if (cmb != null) {
                cmb.setPrimaryClip(clip);
                ToastUtil.show(context, "复制成功");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
