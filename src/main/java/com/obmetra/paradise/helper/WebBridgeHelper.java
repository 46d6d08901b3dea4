/*
 * Connects a WVJBWebView to native handlers: the constructor registers each name the page can call
 * and passes this helper to the handlers that need the activity or the status callback. Handlers
 * read statusCallback at the moment they run, so the host can set it after construction. postShare
 * separately posts a share-success request to the API.
 */
package com.obmetra.paradise.helper;

import android.app.Activity;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.bean.share.ShareBean;
import com.obmetra.paradise.server.WVJBWebView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;
import okhttp3.Call;

public final class WebBridgeHelper {
    /**
     * 传递工具栏状态监听
     */
    public SimpleCallback<Boolean> statusCallback;

    /**
     * Shared with PayHandler, which builds its password dialog on this activity.
     */
    public final Activity activity;

    /**
     * Toolbar events reach statusCallback as code 0 with a Boolean hide flag from
     * webview_hide_share, code 1 from webview_hidetitle and code 2 from webview_screenshot, where
     * codes 1 and 2 carry null data. Nothing is sent while statusCallback is null.
     */
    public WebBridgeHelper(WVJBWebView webView, Activity activity) {
        this.activity = activity;
        // Each name is the exact string the page calls, so renaming one here breaks the matching
        // call on the page side.
        webView.registerHandler("webview_leaveto", new DebugLogHandler(this));
        // 支付处理
        webView.registerHandler("webview_h5_pay", new PayHandler(this));
        // 获取用户token
        webView.registerHandler("webview_h5_token", new TokenRequestHandler());

        webView.registerHandler("webview_hide_share", new HideShareHandler(this));
        webView.registerHandler("clickGetCookie", new EmptyHandler());
        webView.registerHandler("buy", new PurchaseHandler(this));
        webView.registerHandler("addInviteCode", new InviteCodeHandler(this));

        //转发接口请求（post）
        webView.registerHandler("webview_get", new HttpProxyHandler(this));

        //打开浏览器
        webView.registerHandler("webview_out", new JumpBrowsableHandler(activity));
        webView.registerHandler("webview_bar", new TitleBarHandler(this, activity));
        webView.registerHandler("webview_back", new FinishActivityHandler(activity));
        webView.registerHandler("webview_hidetitle", new ToolbarShowHandler(this));
        webView.registerHandler("webview_topicJoin", new NoOpHandler(this));
        webView.registerHandler("webview_screenshot", new ToolbarHideHandler(this));
        // webview_getversion always answers "1", and webview_getdomain answers with the current
        // base URL.
        webView.registerHandler("webview_getversion", new ConstantReplyHandler());
        webView.registerHandler("webview_getdomain", new ServerUrlHandler());

        // 选择图片
        webView.registerHandler("webview_uploadImage", new ActivityResultHandler(activity));
        webView.registerHandler("webview_uploadImage", new ActivityResultHandler(activity));
        webView.registerHandler("web_im_owner_uid", new ImOwnerUidHandler());
        webView.registerHandler("web_recent_contact_list", new RecentContactListHandler());
        webView.registerHandler("web_chat_create", new NoOpHandler(this));
        webView.registerHandler("web_chat_send", new NoOpHandler(this));
        webView.registerHandler("web_chat_update_notify", new NoOpHandler(this));
        webView.registerHandler("web_chat_status_listener", new EmptyBridgeHandler());
        webView.registerHandler("web_chat_list", new NoopBridgeHandler());
        webView.registerHandler("web_chat_release", new SilentBridgeHandler());
        webView.registerHandler("webview_new", new OpenWebViewHandler(activity));

    }

    /**
     * Posts only when the share's success part has a non-empty interface path, and both shareBean
     * and its success part must be non-null. The request goes to the base URL plus that path, with
     * the success part's params.
     */
    public static void postShare(ShareBean shareBean) {
        if (shareBean.getSuccess().getHttpInterface() != null && StringUtils
                .nullToEmpty(shareBean.getSuccess().getHttpInterface()).length() > 0) {
            OkHttpUtils.post().url(ApiUrls.getBaseUrl() + shareBean.getSuccess()
                    .getHttpInterface()).params(shareBean.getSuccess().getParams()).build()
                    .execute(new Callback<BaseModel<ResultBean>>() {
                        @Override
                        public final void onError(Call call, Exception e) {
                            // A failed request shows a toast saying the request failed, and it is
                            // not retried.
                            com.google.android.gms.common.internal.ToastHelper.show("请求失败");
                        }

                        @Override
                        public final void onResponse(BaseModel<ResultBean> response) {
                            ((BaseModel<ResultBean>) response).getP().isResult();

                        }
                    });
        }
    }


}
