/*
 * Holds Alipay settings (an ali_pay value, a partner, a seller, a private key and a callback)
 * along with account, name and phone fields, and can pass them through a Parcel. The field names
 * match the keys in the sample above exactly, with no SerializedName, so renaming a field breaks
 * that match.
 */
package com.obmetra.paradise.bean.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class AliPayInfo implements Parcelable {
    /**
     * ali_pay :
     * AliPay_PARTNER :
     * AliPay_SELLER :
     * AliPay_PRIVATE_KEY :
     * CallBack :
     */

    private String ali_pay;
    private String AliPay_PARTNER;
    private String AliPay_SELLER;
    private String AliPay_PRIVATE_KEY;
    private String CallBack;
    /** The withdraw account: the Alipay account, its holder's name and phone. */
    private String account;
    private String name;
    private String phone;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAli_pay() {
        return ali_pay;
    }

    public String getAliPay_PARTNER() {
        return AliPay_PARTNER;
    }

    public String getAliPay_SELLER() {
        return AliPay_SELLER;
    }

    public String getAliPay_PRIVATE_KEY() {
        return AliPay_PRIVATE_KEY;
    }

    public String getCallBack() {
        return CallBack;
    }

    public void setAli_pay(String ali_pay) {
        this.ali_pay = ali_pay;
    }

    public void setAliPay_PARTNER(String AliPay_PARTNER) {
        this.AliPay_PARTNER = AliPay_PARTNER;
    }

    public void setAliPay_SELLER(String AliPay_SELLER) {
        this.AliPay_SELLER = AliPay_SELLER;
    }

    public void setAliPay_PRIVATE_KEY(String AliPay_PRIVATE_KEY) {
        this.AliPay_PRIVATE_KEY = AliPay_PRIVATE_KEY;
    }

    public void setCallBack(String CallBack) {
        this.CallBack = CallBack;
    }


    /**
     * Builds instances through the Parcel constructor; newArray only allocates an empty array of
     * the given size.
     */
    public static final Creator<AliPayInfo> CREATOR = new Creator<AliPayInfo>() {
        @Override
        public AliPayInfo createFromParcel(Parcel in) {
            return new AliPayInfo(in);
        }

        @Override
        public AliPayInfo[] newArray(int size) {
            return new AliPayInfo[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five payment strings are written in this order and the Parcel constructor reads them
        // back in the same order. A mismatch would put each value into the wrong field.
        dest.writeString(ali_pay);
        dest.writeString(AliPay_PARTNER);
        dest.writeString(AliPay_SELLER);
        dest.writeString(AliPay_PRIVATE_KEY);
        dest.writeString(CallBack);
    }

    /**
     * Empty constructor for building the object through the setters.
     */
    public AliPayInfo() {
    }

    /**
     * Reads ali_pay, AliPay_PARTNER, AliPay_SELLER, AliPay_PRIVATE_KEY and CallBack in turn;
     * readString returns null for any field that was written as null.
     */
    public AliPayInfo(Parcel parcel) {
        this.ali_pay = parcel.readString();
        this.AliPay_PARTNER = parcel.readString();
        this.AliPay_SELLER = parcel.readString();
        this.AliPay_PRIVATE_KEY = parcel.readString();
        this.CallBack = parcel.readString();
    }
}
