/*
 * Carries a target user id, a moment id and a bottom-visibility flag between Android components as
 * a Parcelable, written and read in one fixed order.
 */
package com.obmetra.paradise.ui.activity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UserInfo(@Keep var targetUserId: String, @Keep var momentId: String, @Keep var isBottomShow: Boolean) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them: two strings, then an int where 1 means
     * true.
     */
    constructor(source: Parcel) : this(source.readString()!!, source.readString()!!, source.readInt() == 1)
    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(targetUserId)
        dest.writeString(momentId)
        dest.writeInt(if (isBottomShow) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(source: Parcel): UserInfo {
                return UserInfo(source)
            }

            override fun newArray(size: Int): Array<UserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
