/*
 * Bundles what a report concerns, namely a type code checked against AnnotatonEnum.REPORT_TYPE, a
 * moment id and a target user id, so it can travel between Android components as a Parcelable. The
 * three fields go through plain getters and setters and are written to and read from the Parcel in
 * one fixed sequence.
 */
package com.obmetra.paradise.bean.report;

import android.os.Parcel;
import android.os.Parcelable;

import com.obmetra.paradise.enu.AnnotatonEnum;

public class ReportModel implements Parcelable {
    /**
     * Lint checks literals against REPORT_TYPE values; the int stays 0 until setType is called.
     */
    private @AnnotatonEnum.REPORT_TYPE
    int type;
    private String momentId;
    private String target_uid;


    public String getMomentId() {
        return momentId;
    }

    public String getTarget_uid() {
        return target_uid;
    }

    public int getType() {
        return type;
    }


    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    public void setTarget_uid(String target_uid) {
        this.target_uid = target_uid;
    }

    public void setType(int type) {
        this.type = type;
    }


    public int describeContents() {
        return 0;
    }

    /**
     * Writes type, momentId and target_uid in that order; the Parcel constructor reads the same
     * sequence, so a new field must go at the same position in both.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.type);
        parcel.writeString(this.momentId);
        parcel.writeString(this.target_uid);

    }

    public ReportModel() {
    }

    public ReportModel(Parcel parcel) {
        this.type = parcel.readInt();
        this.momentId = parcel.readString();
        this.target_uid = parcel.readString();
    }

    public static final Creator<ReportModel> CREATOR = new Creator<ReportModel>() {
        public ReportModel createFromParcel(Parcel parcel) {
            return new ReportModel(parcel);
        }

        public ReportModel[] newArray(int i) {
            return new ReportModel[i];
        }
    };


}
