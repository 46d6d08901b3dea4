/*
 * Routes page calls to Java handlers. The constructor turns on JavaScript and builds a
 * WVJBWebView.Channel whose dispatcher looks up the handler name in the map, falls back to the
 * default handler, and wraps the channel's reply as a JsBridgeResponse. Handlers can be registered
 * at any time, and the channel's script is injected again after each page finishes loading.
 */
package com.obmetra.paradise.server;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * A JavaScript bridge set on a plain WebView as its WebViewClient: the page calls
 * {@code WebViewJavascriptBridge.callHandler(name, data, callback)} (the same page script as
 * {@link WVJBWebView}), the handler registered under that name runs on the main thread, and its
 * answer comes back to the page's callback. Calls with no registered name go to the default
 * handler given to the constructor, if any.
 */
public class JsBridgeWebView extends WebViewClient {

    /** Handles one page call; data is the page's data (a JSON text or plain value) or null. */
    public interface BridgeHandler {
        void handle(Object data, JsBridgeResponse response2);
    }

    /** Whether the bridges log the messages they pass (one switch for the whole process). */
    public static boolean enabled;

    /** The page this bridge serves. */
    public String url;

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final BridgeHandler defaultHandler;
    private final WVJBWebView.Channel channel;

    /**
     * The constructor does not install this object as the WebView's client, so onPageFinished, and
     * with it injection, runs only once the caller sets it.
     */
    public JsBridgeWebView(WebView webView, BridgeHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
        webView.getSettings().setJavaScriptEnabled(true);
        channel = new WVJBWebView.Channel(webView, new WVJBWebView.Channel.Dispatcher() {
            @Override
            public boolean dispatch(String handlerName, Object data, final WVJBWebView.Channel.Reply reply) {
                BridgeHandler handler = handlers.get(handlerName);
                if (handler == null) {
                    handler = defaultHandler;
                }
                // With neither a named nor a default handler, the call is reported as not handled
                // by returning false.
                if (handler == null) {
                    return false;
                }
                handler.handle(data, new JsBridgeResponse() {
                    @Override
                    public void onResponse(String result) {
                        reply.send(result);
                    }
                });
                return true;
            }
        });
    }

    /** A later handler under the same name takes the place of the earlier one. */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        // Registering after a call has been dispatched only affects later calls.
        handlers.put(handlerName, handler);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Injected on every finished load, so after a navigation the new page gets the bridge
        // again while the handler map stays.
        channel.inject();
        super.onPageFinished(view, url);
    }
}
