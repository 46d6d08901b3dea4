/*
 * Bridges page JavaScript to native handlers. A Channel, registered as a JavaScript interface,
 * receives JSON messages from the page, moves them to the UI thread, and finds the handler by name
 * through the Dispatcher built in the constructor; answers go back by evaluating JavaScript.
 * InjectingClient wraps whatever WebViewClient is set, so the bridge script is put into every
 * finished page. A call whose name has no handler is logged and dropped, and the page's callback
 * never fires.
 */
package com.obmetra.paradise.server;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with a JavaScript bridge: the page calls
 * {@code WebViewJavascriptBridge.callHandler(name, data, callback)}, the handler registered under
 * that name runs on the main thread, and what it answers comes back to the page's callback.
 */
public class WVJBWebView extends WebView {

    /** Handles one page call; data is the page's data (a JSON text or plain value) or null. */
    public interface BridgeHandler {
        /**
         * Runs on the UI thread. The callback may be answered later from any thread; only the
         * first answer reaches the page, which forgets its callback once answered.
         */
        void handle(Object data, BridgeResponse callback);
    }

    /**
     * Read in dispatch, which always runs on the UI thread through webView.post.
     */
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Channel channel;

    public WVJBWebView(Context context) {
        this(context, null);
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The injected script and every page call need JavaScript on.
        getSettings().setJavaScriptEnabled(true);
        // The dispatcher looks handlers up at call time, so handlers registered after construction
        // are still found.
        channel = new Channel(this, new Channel.Dispatcher() {
            @Override
            public boolean dispatch(String handlerName, Object data, final Channel.Reply reply) {
                BridgeHandler handler = handlers.get(handlerName);
                if (handler == null) {
                    return false;
                }
                // The handler's string goes to the channel's reply, which drops it when the page
                // gave no callback.
                handler.handle(data, new BridgeResponse() {
                    @Override
                    public void onResult(String result) {
                        reply.send(result);
                    }
                });
                // True only means the name was known; a handler that never answers still returns
                // true here.
                return true;
            }
        });
        // Calling super directly keeps a subclass override of setWebViewClient from running inside
        // this constructor; wrapping a plain WebViewClient makes injection work even when the app
        // never sets a client.
        super.setWebViewClient(new InjectingClient(new WebViewClient(), channel));
    }

    /** A later handler under the same name takes the place of the earlier one. */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** The given client gets every call; the bridge script is put into each loaded page. */
    @Override
    public void setWebViewClient(WebViewClient client) {
        // Each new client gets its own wrapper on the same channel, so replacing the client never
        // stops injection.
        super.setWebViewClient(new InjectingClient(client, channel));
    }

    /**
     * The native end of a page bridge: the page posts {handlerName, data, callbackId} messages to
     * the "WVJBInterface" JavaScript interface; answers go back as {responseId, responseData}
     * through WebViewJavascriptBridge._handleMessageFromNative. Used by both bridges.
     */
    public static final class Channel {
        /**
         * Must match the window.WVJBInterface name the page script posts to.
         */
        public static final String INTERFACE_NAME = "WVJBInterface";
        private static final String TAG = "WebBridge";

        /** The page side: defines window.WebViewJavascriptBridge once per page. */
        static final String SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
                + "var cbs={},n=0;"
                + "window.WebViewJavascriptBridge={"
                + "callHandler:function(name,data,cb){var id=null;"
                + "if(typeof data==='function'){cb=data;data=null;}"
                + "if(cb){id='cb_'+(++n)+'_'+Date.now();cbs[id]=cb;}"
                + "window." + INTERFACE_NAME + ".postMessage(JSON.stringify({handlerName:name,data:data,callbackId:id}));},"
                + "_handleMessageFromNative:function(json){var m=JSON.parse(json);var cb=cbs[m.responseId];"
                + "if(cb){delete cbs[m.responseId];cb(m.responseData);}}};"
                + "var q=window.WVJBCallbacks;delete window.WVJBCallbacks;"
                + "if(q){for(var i=0;i<q.length;i++){q[i](window.WebViewJavascriptBridge);}}"
                + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
                + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

        /** Runs a page call; false when no handler takes the name. */
        public interface Dispatcher {
            boolean dispatch(String handlerName, Object data, Reply reply);
        }

        /** Sends one answer to the page's callback (none when the page gave no callback). */
        public interface Reply {
            void send(String data);
        }

        /**
         * The channel keeps no per-call state; each message carries its own callback id.
         */
        private final WebView webView;
        private final Dispatcher dispatcher;

        public Channel(WebView webView, Dispatcher dispatcher) {
            this.webView = webView;
            this.dispatcher = dispatcher;
            // From here page scripts reach postMessage through window.WVJBInterface.
            webView.addJavascriptInterface(this, INTERFACE_NAME);
        }

        /** Puts the page-side script into the loaded page. */
        public void inject() {
            // The script returns at once when window.WebViewJavascriptBridge already exists, so
            // repeated injections in one page are harmless; otherwise it runs any functions queued
            // in window.WVJBCallbacks and fires a WebViewJavascriptBridgeReady event for page code
            // waiting for the bridge.
            webView.evaluateJavascript(SCRIPT, null);
        }

        /** Called by the page script (on the WebView's JavaScript thread). */
        @JavascriptInterface
        public void postMessage(final String message) {
            // Moves the message to the UI thread, where the WebView and the handlers may be used;
            // posting to one queue keeps messages in their sending order.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    receive(message);
                }
            });
        }

        /** Parses one page message and hands it to its handler. */
        void receive(String message) {
            // Raw messages are logged only while JsBridgeWebView.enabled is set.
            if (JsBridgeWebView.enabled) {
                Log.d(TAG, "page -> native: " + message);
            }
            final JSONObject json;
            try {
                json = new JSONObject(message);
            } catch (JSONException e) {
                Log.w(TAG, "not a bridge message: " + message);
                // A message that is not a JSON object is dropped with no answer to the page.
                return;
            }
            // A missing handlerName becomes the empty string and is looked up under that name.
            String handlerName = json.optString("handlerName");
            // Both a JSON null and a missing key give null; otherwise data is what opt returns,
            // for example a JSONObject for {"data":{"a":1}} and a String for {"data":"x"}.
            Object data = json.isNull("data") ? null : json.opt("data");
            // The page script sends callbackId null when it gave no callback, so callbackId stays
            // null and every answer to this message is dropped.
            final String callbackId = json.isNull("callbackId") ? null : json.optString("callbackId");
            boolean handled = dispatcher.dispatch(handlerName, data, new Reply() {
                @Override
                public void send(String result) {
                    if (callbackId != null) {
                        // A message with callback id cb_3_ plus the page clock gets every answer
                        // sent under that id; the page acts only on the first.
                        respond(callbackId, result);
                    }
                }
            });
            if (!handled) {
                Log.w(TAG, "no handler for " + handlerName);
            }
        }

        /**
         * May be called from any thread, since handlers can answer from background work; the
         * actual evaluation is posted to the UI thread.
         */
        private void respond(final String callbackId, final String result) {
            final JSONObject answer = new JSONObject();
            try {
                answer.put("responseId", callbackId);
                // With org.json a null result removes the key, so the page's callback then gets
                // undefined.
                answer.put("responseData", result);
            } catch (JSONException e) {
                return;
            }
            if (JsBridgeWebView.enabled) {
                Log.d(TAG, "native -> page: " + answer);
            }
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // The answer is turned into JSON text and then quoted as a JavaScript string
                    // literal, so the page gets a string that _handleMessageFromNative parses back
                    // into responseId and responseData.
                    webView.evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative("
                            + JSONObject.quote(answer.toString()) + ");", null);
                }
            });
        }
    }

    /** Passes every call on to the app's client and puts the bridge script into each page. */
    static final class InjectingClient extends WebViewClient {
        /**
         * Only the callbacks overridden below reach this client; any other callback runs the
         * wrapper's inherited WebViewClient default and never reaches it.
         */
        private final WebViewClient client;
        private final Channel channel;

        InjectingClient(WebViewClient client, Channel channel) {
            this.client = client;
            this.channel = channel;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return client.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The bridge script is queued before the app client's own onPageFinished work, so page
            // code the client runs here finds the bridge in place.
            channel.inject();
            client.onPageFinished(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return client.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            client.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The app's client decides what happens on an SSL error; with a plain WebViewClient
            // the inherited default applies.
            client.onReceivedSslError(view, handler, error);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            client.doUpdateVisitedHistory(view, url, isReload);
        }
    }
}
