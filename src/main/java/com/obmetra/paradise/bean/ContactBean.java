/*
 * Gson model for a contact response: a display text plus a list of ListDTO entries, each an
 * account with type, id, price and two flags. The flag getters turn raw wire values into booleans,
 * so callers never see the stored int or string. CONTACT_QQ and CONTACT_WX are string constants
 * defined beside the model.
 */
package com.obmetra.paradise.bean;

import com.google.gson.annotations.SerializedName;
import com.jalnonix.utils.StringUtils;

import java.util.List;

public class ContactBean {

    public static final String CONTACT_QQ   = "1";
    public static final String CONTACT_WX   = "0";
    @SerializedName("list")
    private List<ListDTO> list;
    @SerializedName("text")
    private String text;

    public List<ListDTO> getList() {
        return list;
    }

    public String getText() {
        return text;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public void setText(String text) {
        this.text = text;
    }

    public static class ListDTO {
        @SerializedName("account")
        private String account;
        @SerializedName("account_type")
        private String accountType;
        @SerializedName("id")
        private String id;
        /**
         * Stored as an int but exposed as a boolean: only 1 counts as true, while 0, 2 or an
         * absent key (int default 0) give false.
         */
        @SerializedName("is_pay")
        private int isPay;
        /**
         * Stored as a string. getIsShow runs null through StringUtils.nullToEmpty and treats only
         * the exact text 1 as true, so 0, " 1" or true give false.
         */
        @SerializedName("is_show")
        private String isShow;
        /**
         * Price is an int, so a fractional JSON number such as 1.5 makes Gson parsing fail.
         */
        @SerializedName("price")
        private int price;
        @SerializedName("status")
        private String status;

        public String getAccount() {
            return account;
        }

        public String getAccountType() {
            return accountType;
        }

        public String getId() {
            return id;
        }

        public boolean getIsPay() {
            return isPay == 1;
        }

        public boolean getIsShow() {
            return StringUtils.nullToEmpty(isShow).equals("1");
        }

        public int getPrice() {
            return price;
        }

        public String getStatus() {
            return status;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsPay(int isPay) {
            this.isPay = isPay;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
