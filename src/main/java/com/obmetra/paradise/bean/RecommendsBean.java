package com.obmetra.paradise.bean;

import com.google.gson.annotations.SerializedName;
import com.obmetra.paradise.bean.user.UserInfoBean;

import java.util.List;

/**
 * Gson target pairing a "user" array of UserInfoBean with a "page_info" string.
 */
public class RecommendsBean {
    @SerializedName("user")
    private List<UserInfoBean> user;
    @SerializedName("page_info")
    private String pageInfo;

    public List<UserInfoBean> getUser() {
        return user;
    }

    public void setUser(List<UserInfoBean> user) {
        this.user = user;
    }

    public String getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(String pageInfo) {
        this.pageInfo = pageInfo;
    }
}
