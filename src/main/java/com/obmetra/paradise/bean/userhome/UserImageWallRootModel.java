/*
 * Wraps the wall entries Gson reads from the JSON key "list". getList returns null when the key is
 * absent.
 */
package com.obmetra.paradise.bean.userhome;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserImageWallRootModel {

    @SerializedName("list")
    private List<UserImageWallModel> list;

    public List<UserImageWallModel> getList() {
        return list;
    }

    public void setList(List<UserImageWallModel> list) {
        this.list = list;
    }
}
