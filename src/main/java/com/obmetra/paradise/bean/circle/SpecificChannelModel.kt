/*
 * Packs a type code, an optional topic and an optional pay type string into one Parcelable so they
 * can travel together; writeToParcel and the Parcel constructor handle the fields in the order
 * int, parcelable, string, and CREATOR delegates to that constructor.
 */
package com.obmetra.paradise.bean.circle

import android.os.Parcel
import android.os.Parcelable
import com.obmetra.paradise.ui.activity.dynamic.SpecificChannelActivity

data class SpecificChannelModel(
    @SpecificChannelActivity.Companion.SPECTIFIC_TYPE var type: Int,
    var topicData: CircleTopicListBean?,
    var payType:String?
) : Parcelable {
    /**
     * Both later reads may return null, matching the nullable topicData and payType fields.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readParcelable<CircleTopicListBean>(CircleTopicListBean::class.java.classLoader),
        source.readString(),
        )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(type)
        writeParcelable(topicData, 0)
        writeString(payType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpecificChannelModel> =
            object : Parcelable.Creator<SpecificChannelModel> {
                override fun createFromParcel(source: Parcel): SpecificChannelModel =
                    SpecificChannelModel(source)

                override fun newArray(size: Int): Array<SpecificChannelModel?> = arrayOfNulls(size)
            }
    }
}
