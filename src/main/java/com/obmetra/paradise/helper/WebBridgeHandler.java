/*
 * Builds the bridge between an H5 page in a WebView and native code. The constructor registers a
 * named handler for each call the page can make: server requests whose results go back to the
 * page, screen launches, and clipboard or link actions. Request handlers post to the base API URL
 * plus a path and route the response through a callback wrapping the page's response object. The
 * class also overrides WebView client hooks so that every request URL is checked and SSL errors
 * are delegated to WebSecurityUtils. The static postShare reports a finished share to a server
 * path supplied by the page.
 */
package com.obmetra.paradise.helper;

import android.app.Activity;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.jalnonix.utils.GsonTools;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.bean.share.ShareBean;
import com.obmetra.paradise.bean.web.InterFaceBean;
import com.obmetra.paradise.server.JsBridgeResponse;
import com.obmetra.paradise.server.JsBridgeWebView;
import com.obmetra.paradise.server.JsBridgeWebView.BridgeHandler;
import com.obmetra.paradise.ui.activity.UserHomeActivity;
import com.obmetra.paradise.ui.activity.UserInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.ApiUrls;
import okhttp3.Call;
import security.WebSecurityUtils;

public final class WebBridgeHandler extends JsBridgeWebView {

    /**
     * Public and never assigned in this class; while it is null, webview_moment opens the user
     * home with an empty id.
     */
    public String userId;

    /**
     * Stored so the handlers and shouldInterceptRequest can reach this WebView.
     */
    public final WebView webView;

    public WebBridgeHandler(final WebView webView, final Activity activity, String h5Url) {
        // The second parent argument is passed as null, and the inherited url field takes the page
        // address from h5Url.
        super(webView, null);
        this.webView = webView;
        url = h5Url;

        registerHandler("buyVipList", new BridgeHandler() {

            @Override
            public void handle(Object data, JsBridgeResponse response2) {
                HashMap<String, String> params = new HashMap<String, String>();
                // An empty parameter map is sent, and the response goes back through
                // HttpLogCallback holding the page's response object.
                RequestCall getMyData = OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "Sm/Pay/vipList")
                        .params(params).build();
                getMyData.execute(new HttpLogCallback(response2));
            }

        });
        registerHandler("webview_leaveto", new BridgeHandler() {

            @Override
            public void handle(Object data, JsBridgeResponse response2) {
                // Only writes a log line; the page gets no reply.
                EDLog.i(WebBridgeHandler.this.getClass(), "----");

            }

        });

        registerHandler("webview_hide_share", new BridgeHandler() {
            @Override
            public void handle(Object data, JsBridgeResponse response2) {
                String json = data.toString();
                try {
                    // getBoolean throws when hide is missing or not a boolean; the exception is
                    // printed and nothing else happens.
                    JSONObject jsonObject = new JSONObject(json);
                    boolean hideShare = jsonObject.getBoolean("hide");
                } catch (JSONException e) {
                    e.printStackTrace();
                }       }
        });
        // NoOpHandler accepts the call and never answers, so a page waiting for this reply gets
        // none.
        registerHandler("clickGetCookie", new NoOpHandler());

        registerHandler("buyCookieList", new BridgeHandler() {

            @Override
            public void handle(Object data, JsBridgeResponse response2) {
                HashMap<String, String> params = new HashMap<String, String>();
                // Same empty-parameter request shape as buyVipList, with the reply going through
                // ResponseForwardCallback.
                RequestCall getMyData = OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "Sm/pay/goldList")
                        .params(params).build();
                getMyData.execute(new ResponseForwardCallback(response2));
            }

        });

        registerHandler("buy", new BridgeHandler() {
            @Override
            public void handle(Object data, JsBridgeResponse response2) {

                String json = data.toString();
                try {
                    // Each getString throws if its key is absent, so a payload missing any of the
                    // five fields ends in the catch.
                    JSONObject jsonObject = new JSONObject(json);
                    String product_id = jsonObject.getString("product_id");
                    String money = jsonObject.getString("money");
                    String type = jsonObject.getString("type");
                    String wxGoldId = jsonObject.getString("wxGold");
                    String aliGoldId  = jsonObject.getString("aliGold");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        registerHandler("getFreeGold", new BridgeHandler() {
            @Override
            public void handle(Object data, JsBridgeResponse response2) {
                HashMap<String, String> params = new HashMap<String, String>();
                // The receiveGold request always sends type "1".
                params.put("type", "1");
                RequestCall getMyData = OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "Sm/user/receiveGold")
                        .params(params).build();
                getMyData.execute(new ResponseForwardCallbackB(response2));
            }
        });

        registerHandler("addInviteCode", new BridgeHandler() {
            @Override
            public void handle(Object data, JsBridgeResponse response2) {
                String json = data.toString();
                try {
                    // Any failure here, including a missing invite_code key, is swallowed, and
                    // then the page receives no reply.
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("invite_code");
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("invite_code", code);
                    RequestCall addInviteCode = OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "Sm/User/addInviteCode")
                            .params(params).build();
                    addInviteCode.execute(new ResponseForwardCallbackC(response2));
                } catch (Exception e) {
                }

            }
        });
        //可以自定义接口、发post请求、把结果返回给h5
        registerHandler("webview_get", new BridgeHandler() {


            @Override
            public void handle(Object data, final JsBridgeResponse response2) {
                String current = webView.getUrl();
                final String json = data.toString();
                // The page chooses both the path appended to the base URL and the form parameters,
                // so this handler can reach any endpoint under that base. The parsed bean is used
                // without a null check, so the payload must parse.
                final InterFaceBean interFaceBean = GsonTools.getInstance().fromJson(json, new InterFaceBeanTypeTokenA().getType());
                RequestCall call = OkHttpUtils.post().url(ApiUrls.getBaseUrl() + interFaceBean.getHttpInterface())
                        .params(interFaceBean.getParams()).build();
                call.execute(new ErrorForwardCallback(response2));

            }

        });
        registerHandler("webview_out", new OpenUrlHandler(activity));
        registerHandler("webview_copy", new CopyTextHandler(activity));

        registerHandler("webview_bar", new BridgeHandler() {

            @Override
            public void handle(Object data, JsBridgeResponse response2) {

                String json = data.toString();
                try {
                    // optString and optBoolean return "" and false for missing keys, so only
                    // malformed JSON reaches the catch.
                    JSONObject jsonObject = new JSONObject(json);
                    String titleName = jsonObject.optString("title");
                    String bgColor = jsonObject.optString("color");
                    String fontColor = jsonObject.optString("title_color");
                    boolean isWhiteBack = jsonObject.optBoolean("is_white_back");
                    final boolean isHide = jsonObject.optBoolean("is_hide_bar");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
        registerHandler("webview_back", new CloseActivityHandler(activity));
        registerHandler("webview_share", new BridgeHandler() {
            @Override
            public void handle(Object data, JsBridgeResponse response2) {

                final String json = data.toString();
                // ShareBean is parsed directly by class, and its success block drives postShare.
                ShareBean shareBean = GsonTools.getInstance().fromJson(json, ShareBean.class);
                postShare(shareBean);

            }
        });
        registerHandler("webview_new", new OpenWebViewHandler(activity));
        registerHandler("webview_hidetitle", new BridgeHandler() {

            @Override
            public void handle(Object data, JsBridgeResponse response2) {

            }

        });

        registerHandler("webview_moment", new BridgeHandler() {

            @Override
            public void handle(Object data, final JsBridgeResponse response2) {

                // A null userId becomes an empty string; the other UserInfo arguments are fixed.
                UserInfo userInfo = new UserInfo(StringUtils.nullToEmpty(userId), "", false);
                UserHomeActivity.IntentLauncher.start(activity, userInfo);
            }

        });
        registerHandler("webview_videoAuth", new VideoAuthHandler(activity));
        registerHandler("webview_perfectInformation", new PerfectInfoHandler(activity));
        registerHandler("webview_screenshot", new BridgeHandler() {

            @Override
            public void handle(Object data, JsBridgeResponse response2) {


            }

        });
        // The page's webview_isbug call is answered with the debug flag, through IsVipFlagHandler.
        registerHandler(("webview_isbug"), new IsVipFlagHandler());
        registerHandler("webview_perfectTag", new PerfectTagHandler(activity));
        registerHandler("webview_uploadImage", new UploadImageHandler(activity));
    }

    /**
     * 提交分享成功数据
     */
    public static void postShare(final ShareBean shareBean) {

        // getSuccess() must be non-null. The request is sent only when the success block names a
        // non-empty interface path, which is appended to the base URL with the block's params.
        if (shareBean.getSuccess().getHttpInterface() != null && StringUtils.nullToEmpty(shareBean.getSuccess().getHttpInterface()).length() > 0) {
            OkHttpUtils.post()
                    .url(ApiUrls.getBaseUrl() + shareBean.getSuccess().getHttpInterface())
                    .params(shareBean.getSuccess().getParams())
                    .build()
                    .execute(new Callback<BaseModel<ResultBean>>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // Shows a "request failed" toast; nothing reaches the page.
                            com.google.android.gms.common.internal.ToastHelper.show("请求失败");
                        }

                        @Override
                        public void onResponse(BaseModel<ResultBean> model) {

                            model.getP().isResult();

                        }
                    });
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        super.onPageFinished(view, url);
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, String url) {

        // Every request URL the WebView loads passes through WebSecurityUtils.checkRequestUrl
        // before the parent class decides the response.
        WebSecurityUtils.checkRequestUrl(url);
        // The parent receives the stored webView, not the view argument.
        return super.shouldInterceptRequest(webView, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        // The current page URL and the SSL handler are handed to WebSecurityUtils, which decides
        // whether to proceed or cancel; the parent implementation is not called.
        final String current = view.getUrl();
        WebSecurityUtils.handleSslError(handler, current);
    }
}
