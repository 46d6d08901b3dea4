/*
 * Gson model with the keys account, account_type and image. Here account_type is an int, while
 * ContactBean.ListDTO reads the same key as a string.
 */
package com.obmetra.paradise.bean;

import com.google.gson.annotations.SerializedName;

public class ContactUploadBean {
    @SerializedName("account")
    private String account;
    @SerializedName("account_type")
    private int accountType;
    @SerializedName("image")
    private String image;

    public String getAccount() {
        return account;
    }

    public int getAccountType() {
        return accountType;
    }

    public String getImage() {
        return image;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
