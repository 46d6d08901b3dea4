/*
 * Gson model that holds two lists of TestSpeedModel entries read from the api and file JSON keys;
 * either list is null when its key is absent.
 */
package com.obmetra.paradise.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppUrlInfoModel {
    @SerializedName("api")
    private List<TestSpeedModel> api;
    @SerializedName("file")
    private List<TestSpeedModel> file;

    public List<TestSpeedModel> getApi() {
        return api;
    }

    public List<TestSpeedModel> getFile() {
        return file;
    }

    public void setApi(List<TestSpeedModel> api) {
        this.api = api;
    }

    public void setFile(List<TestSpeedModel> file) {
        this.file = file;
    }
}
