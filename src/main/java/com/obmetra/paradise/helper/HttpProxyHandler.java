/*
 * Proxies a request from the page to the app's API. The bridge data is parsed into an
 * InterFaceBean and posted as form params to the base URL plus its interface path; the reply goes
 * through ErrorResultCallback to the page.
 */
package com.obmetra.paradise.helper;

import com.jalnonix.utils.GsonTools;
import com.obmetra.paradise.bean.web.InterFaceBean;
import com.obmetra.paradise.server.BridgeResponse;
import com.obmetra.paradise.server.WVJBWebView;
import com.zhy.http.okhttp.OkHttpUtils;

import app.config.ApiUrls;

public final class HttpProxyHandler implements WVJBWebView.BridgeHandler {

    public final WebBridgeHelper owner;

    public HttpProxyHandler(WebBridgeHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void handle(Object data, BridgeResponse callback) {
        String dataStrProxy = data.toString();
        InterFaceBean proxyBean = GsonTools.getInstance().fromJson(dataStrProxy,
                new InterFaceBeanTypeTokenB().getType());
        // The interface path is joined directly to the base URL, with no separator added between
        // them.
        OkHttpUtils.post().url(ApiUrls.getBaseUrl() + proxyBean.getHttpInterface())
                .params(proxyBean.getParams()).build()
                .execute(new ErrorResultCallback(callback));
    }
}
