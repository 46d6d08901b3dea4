/*
 * Holds a single wx_pay string and passes it through a Parcel.
 */
package com.obmetra.paradise.bean.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class WXPayBean implements Parcelable {
    /**
     * wx_pay : {"wx_APP_ID":"a","wx_APP_SECRET":"b","wx_MCH_ID":"c","wx_CallBack":"d","wx_KEY":"e"}
     */

    private String wx_pay;

    public String getWx_pay() {
        return wx_pay;
    }

    public void setWx_pay(String wx_pay) {
        this.wx_pay = wx_pay;
    }

    public static final Creator<WXPayBean> CREATOR = new Creator<WXPayBean>() {
        @Override
        public WXPayBean createFromParcel(Parcel in) {
            return new WXPayBean(in);
        }

        @Override
        public WXPayBean[] newArray(int size) {
            return new WXPayBean[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The one string is written here and read back by the Parcel constructor, so any field
        // added later must be written and read at the same position.
        dest.writeString(wx_pay);
    }

    /**
     * Empty constructor for setting wx_pay through its setter.
     */
    public WXPayBean() {
    }

    public WXPayBean(Parcel parcel) {
        this.wx_pay = parcel.readString();
    }

}
