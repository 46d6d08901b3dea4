/*
 * Hook that Router.route applies in list order, each result feeding the next.
 */
package com.dratafen.route;

public interface UrlRewriter {
    public String rewrite(String url);
}
