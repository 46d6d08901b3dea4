package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.server.WVJBWebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import server.AppServer;

/**
 * Job 30: a web page opens in WebViewActivity from the app's own link (route webview://, which the
 * server's notice after a login on the login screen carries), and a call the page makes through
 * its bridge reaches the registered handler, whose answer goes back to the page's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewBridgeTest {
    private AppDriver d;
    private AppServer server;
    private WebViewActivity activity;
    private ShadowWebView page;
    private WVJBWebView.Channel bridge;

    @Before
    public void openPage() {
        d = AppDriver.start();
        server = d.server;
        String pageUrl = server.baseUrl() + "h5/bridge.html";
        d.logInAndTapNotice("13900000001", "secret1", "webview://url=" + pageUrl + "&is_external_url=1&title=bridge");
        activity = d.waitFor(WebViewActivity.class, 5000);
        page = shadowOf(activity.webView);
        // The loaded URL may carry extra query parameters, so only its start is compared.
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith(pageUrl));
        // The bridge is looked up under the name it registers, the same way page script reaches
        // it. A null here means the activity never registered it.
        bridge = (WVJBWebView.Channel) page.getJavascriptInterface(WVJBWebView.Channel.INTERFACE_NAME);
        assertNotNull(bridge);
    }

    @After
    public void close() {
        d.stop();
    }

    /** What the page's WebViewJavascriptBridge.callHandler posts, then the answer it gets back. */
    private JSONObject call(String handler, String dataJson, String callbackId) throws Exception {
        bridge.postMessage("{\"handlerName\":\"" + handler + "\",\"data\":" + dataJson
                + ",\"callbackId\":\"" + callbackId + "\"}");
        // The handler's reply runs on the main looper, so the looper must be idled before the
        // evaluated script is read.
        shadowOf(Looper.getMainLooper()).idle();
        String js = page.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("WebViewJavascriptBridge._handleMessageFromNative("));
        // The reply is the single argument of _handleMessageFromNative, taken between the first
        // '(' and the last ')'. If it is a quoted string holding JSON, nextValue unquotes it and
        // the text is parsed again. If it is a bare object, toString still yields parseable JSON.
        String quoted = js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'));
        return new JSONObject(new org.json.JSONTokener(quoted).nextValue().toString());
    }

    @Test
    public void pageCallReachesHandlerAndAnswerComesBack() throws Exception {
        JSONObject answer = call("webview_getdomain", "null", "cb_1");
        assertEquals("cb_1", answer.getString("responseId"));
        assertEquals(server.baseUrl(), answer.getString("responseData"));
    }

    @Test
    public void payWithoutOrderIsAnsweredAsFailed() throws Exception {
        JSONObject answer = call("webview_h5_pay", "{\"title\":\"x\"}", "cb_2");
        assertEquals("cb_2", answer.getString("responseId"));
        // With no order in the data, the pay handler answers under the same callback id with a
        // JSON string whose result is 0.
        assertEquals(0, new JSONObject(answer.getString("responseData")).getInt("result"));
    }

    /** The page's share icon (a page opened with is_full unset): the share is reported as the server asks. */
    @Test
    public void shareFromThePageIsReported() throws Exception {
        activity.rightIcon.performClick();
        assertTrue(d.until(() -> server.store().bag.get("shares") != null, 5000));
        // Exactly one entry must be recorded in the store's bag: key "4" with count 1.
        assertEquals(java.util.Collections.singletonMap("4", 1), server.store().bag.get("shares"));
    }
}
