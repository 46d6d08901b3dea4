/*
 * Pairs a spectator with an int level marked by the LIVE_CP_LEVEL annotation, and passes the pair
 * through a Parcel.
 */
package com.obmetra.paradise.bean.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.obmetra.paradise.enu.LIVE_ENUM;

public class LiveCPModel implements Parcelable {
    private SpectatorModel spectatorModel;
    /**
     * Nothing in this class checks the level at runtime; the setter stores whatever int it is
     * given.
     */
    @LIVE_ENUM.LIVE_CP_LEVEL
    private int level;

    public int getLevel() {
        return level;
    }

    public SpectatorModel getSpectatorModel() {
        return spectatorModel;
    }

    public void setLevel(@LIVE_ENUM.LIVE_CP_LEVEL int level){
        this.level = level;
    }

    public void setSpectatorModel(SpectatorModel spectatorModel) {
        this.spectatorModel = spectatorModel;
    }

    public static final Creator<LiveCPModel> CREATOR = new Creator<LiveCPModel>() {
        @Override
        public LiveCPModel createFromParcel(Parcel in) {
            return new LiveCPModel(in);
        }

        @Override
        public LiveCPModel[] newArray(int size) {
            return new LiveCPModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the spectator as a nested Parcelable, then the level; a null spectator is read
        // back as null. The Parcel constructor reads in the same order and rebuilds the spectator
        // with SpectatorModel's class loader.
        dest.writeParcelable(this.spectatorModel, flags);
        dest.writeInt(this.level);
    }

    public LiveCPModel() {
    }

    public LiveCPModel(Parcel in) {
        this.spectatorModel = in.readParcelable(SpectatorModel.class.getClassLoader());
        this.level = in.readInt();
    }

}
