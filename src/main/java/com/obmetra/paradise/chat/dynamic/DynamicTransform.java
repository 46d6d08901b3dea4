/*
 * DynamicBean carries a name, an image id and a DynamicNewMessageBean across Android Parcels.
 * writeToParcel writes them in that order, and the Parcel constructor, reached through CREATOR,
 * reads them back in the same order.
 */
package com.obmetra.paradise.chat.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

import com.obmetra.paradise.bean.dynamic.DynamicNewMessageBean;

public final class DynamicTransform {

  public static class DynamicBean implements Parcelable {
    private String dynamicName;
    private int dynamicImageId;
    private DynamicNewMessageBean dynamicNewMessageBean;

    public DynamicNewMessageBean getDynamicNewMessageBean() {
      return dynamicNewMessageBean;
    }

    public void setDynamicNewMessageBean(DynamicNewMessageBean dynamicNewMessageBean) {
      this.dynamicNewMessageBean = dynamicNewMessageBean;
    }

    /**
     * Builds an empty bean for filling field by field with the setters before it is written to a
     * Parcel.
     */
    public DynamicBean(){}

    public int getDynamicImageId() {
      return dynamicImageId;
    }

    public String getDynamicName() {
      return dynamicName;
    }

    public void setDynamicImageId(int dynamicImageId) {
      this.dynamicImageId = dynamicImageId;
    }

    public void setDynamicName(String dynamicName) {
      this.dynamicName = dynamicName;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * Must stay in step with DynamicBean(Parcel), because moving or adding a field on one side
     * only shifts every later read and corrupts the values.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
      parcel.writeString(dynamicName);
      parcel.writeInt(dynamicImageId);
      parcel.writeParcelable(dynamicNewMessageBean,i);
    }

    public  DynamicBean(Parcel parcel){
      dynamicName = parcel.readString();
      dynamicImageId = parcel.readInt();
      // Uses the bean class's loader to resolve the nested Parcelable, and a null bean written by
      // writeParcelable comes back as null.
      dynamicNewMessageBean = parcel.readParcelable(DynamicNewMessageBean.class.getClassLoader());
    }

    /**
     * Parcel unmarshalling calls createFromParcel once per instance and newArray to size typed
     * arrays.
     */
    public static final Creator<DynamicBean> CREATOR = new Creator()
{
      public final Object createFromParcel( Parcel parcel )
{
        return new DynamicBean( parcel );
      }

      public final Object[] newArray(int i )
      {
        return new DynamicBean[i];
      }
    };
  }
}
