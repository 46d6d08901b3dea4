package com.zhy.http.okhttp.model;

/**
 * The same reply envelope (c, m, p, ts) under the name the newer callbacks use.
 */
public class BaseNBean<T> extends BaseModel<T> {
}
