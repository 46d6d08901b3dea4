/*
 * Gson model with two string lists and a tag read from the single-letter JSON keys d, u and t. The
 * accessor names follow those keys rather than the field names. Because @SerializedName fixes the
 * mapping, renaming the fields leaves the JSON format unchanged.
 */
package com.obmetra.paradise.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ControlModel {
    @SerializedName("d")
    List<String> downloadList;
    @SerializedName("t")
    String tag;
    @SerializedName("u")
    List<String> uploadList;

    public String getT() {
        return tag;
    }

    public List<String> getdL() {
        return downloadList;
    }

    public List<String> getuL() {
        return uploadList;
    }

    public void setdL(List<String> downloadList) {
        this.downloadList = downloadList;
    }

    public void setuL(List<String> uploadList) {
        this.uploadList = uploadList;
    }

    public void setT(String tag) {
        this.tag = tag;
    }
}
