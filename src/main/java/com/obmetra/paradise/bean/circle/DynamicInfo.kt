/*
 * Bundles a type code, a required MomentConditionBean and an optional topic into one Parcelable;
 * writeToParcel writes them as int, parcelable, parcelable, and the Parcel constructor, used by
 * CREATOR, reads them back in that order.
 */
package com.obmetra.paradise.bean.circle

import android.os.Parcel
import android.os.Parcelable
import com.obmetra.paradise.ui.activity.dynamic.ReleaseDynamicActivity

data class DynamicInfo(
    @ReleaseDynamicActivity.Companion.DYNAMIC_TYPE var type: Int,
    var bean: MomentConditionBean,
    var topicListBean: CircleTopicListBean?
) : Parcelable {
    /**
     * The bean read fails on its non-null assertion if the parcel holds null there, while an
     * absent topic simply comes back as null.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readParcelable<MomentConditionBean>(MomentConditionBean::class.java.classLoader)!!,
        source.readParcelable<CircleTopicListBean?>(CircleTopicListBean::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(type)
        writeParcelable(bean, 0)
        writeParcelable(topicListBean,0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DynamicInfo> = object : Parcelable.Creator<DynamicInfo> {
            override fun createFromParcel(source: Parcel): DynamicInfo = DynamicInfo(source)
            override fun newArray(size: Int): Array<DynamicInfo?> = arrayOfNulls(size)
        }
    }
}
