/*
 * A Gson model for two users side by side. Each user's avatar, name and wear come from first_* and
 * second_* JSON keys into private fields. With no setters, the values change only through
 * deserialization.
 */
package item;

import com.google.gson.annotations.SerializedName;
import com.obmetra.paradise.bean.WearBaseModel;

/**
 * Two users shown side by side on a home index floor.
 */
public class DualAvatarItem {
    /**
     * Gson leaves a field null when its key is missing from the JSON, so any getter here may
     * return null.
     */
    @SerializedName("first_avatar")
    private String firstAvatar;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("first_wear")
    private WearBaseModel.Wear firstWear;
    @SerializedName("second_avatar")
    private String secondAvatar;
    @SerializedName("second_name")
    private String secondName;
    @SerializedName("second_wear")
    private WearBaseModel.Wear secondWear;

    public String getFirstAvatar() {
        return firstAvatar;
    }

    public String getFirstName() {
        return firstName;
    }

    public WearBaseModel.Wear getFirstWear() {
        return firstWear;
    }

    public String getSecondAvatar() {
        return secondAvatar;
    }

    public String getSecondName() {
        return secondName;
    }

    public WearBaseModel.Wear getSecondWear() {
        return secondWear;
    }
}
