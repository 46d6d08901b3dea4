/*
 * Gson target for four strings, name, patchurl, patchmd5 and apkhash, each bound to a JSON key
 * spelled the same way. It has only getters and setters, does no checking and is not Parcelable.
 */
package com.obmetra.paradise.bean;

import com.google.gson.annotations.SerializedName;

public class PatchModel {

    @SerializedName("name")
    private String name;
    @SerializedName("patchurl")
    private String patchurl;
    @SerializedName("patchmd5")
    private String patchmd5;
    @SerializedName("apkhash")
    private String apkhash;

    public String getApkhash() {
        return apkhash;
    }

    public void setApkhash(String apkhash) {
        this.apkhash = apkhash;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPatchmd5() {
        return patchmd5;
    }

    public void setPatchmd5(String patchmd5) {
        this.patchmd5 = patchmd5;
    }

    public String getPatchurl() {
        return patchurl;
    }

    public void setPatchurl(String patchurl) {
        this.patchurl = patchurl;
    }
}
