/*
 * Wraps a single post in the same MomentListBean row type that DynamicListBean uses for its pages.
 */
package com.obmetra.paradise.bean.dynamic;

/**
 * A post's detail.
 */
public class DynamicDetailBean {
    private DynamicListBean.MomentListBean moment;

    public DynamicListBean.MomentListBean getMoment() {
        return moment;
    }
}
