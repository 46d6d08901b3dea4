/*
 * Makes a topic's id, title and url Parcelable: writeToParcel writes the three strings, and
 * CREATOR rebuilds the object through the Parcel constructor, which must read them in that same
 * order.
 */
package com.obmetra.paradise.bean.circle

import android.os.Parcel
import android.os.Parcelable

data class CircleTopicListBean(
    var topic_id: String,
    var title: String,
    var url: String
) : Parcelable {
    /**
     * Each non-null assertion throws if the parcel holds a null string at that position.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(topic_id)
        writeString(title)
        writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CircleTopicListBean> =
            object : Parcelable.Creator<CircleTopicListBean> {
                override fun createFromParcel(source: Parcel): CircleTopicListBean =
                    CircleTopicListBean(source)

                override fun newArray(size: Int): Array<CircleTopicListBean?> = arrayOfNulls(size)
            }
    }
}
