/*
 * Collects what a user enters while composing a post before release: text, media entries and
 * count, @-mentions, location and channel, forwarded-post details, a price, cover and title, a web
 * link, privacy and comment flags, a frame, and matchmaking properties and conditions. Callers
 * fill it through setters, and setDynamicType also derives the forwarded flag, which has no setter
 * of its own. The draft crosses Android component boundaries as a Parcelable. The Parcel
 * constructor and readFromParcel must both read fields in exactly the order writeToParcel writes
 * them. WebUrlModel is a nested Parcelable that carries the link's url, title and image.
 */
package com.obmetra.paradise.model_local;

import android.os.Parcel;
import android.os.Parcelable;

import com.obmetra.paradise.bean.IntimateModel;
import com.obmetra.paradise.bean.circle.CircleTopicListBean;
import com.obmetra.paradise.bean.circle.MomentConditionBean;
import com.obmetra.paradise.bean.dynamic.MatchmakerPropertyBean;
import com.obmetra.paradise.bean.user.relation.RelationListBean;
import com.obmetra.paradisecore.P_ENU;

import java.util.ArrayList;
import java.util.List;

public class NewReleaseDynamicModel implements Parcelable {


    /**
     * Rebuilds instances through the Parcel constructor, so a change to the parcel layout must
     * reach that constructor as well as readFromParcel.
     */
    public static final Creator<NewReleaseDynamicModel> CREATOR = new Creator<NewReleaseDynamicModel>() {
        @Override
        public NewReleaseDynamicModel createFromParcel(Parcel in) {
            return new NewReleaseDynamicModel(in);
        }

        @Override
        public NewReleaseDynamicModel[] newArray(int size) {
            return new NewReleaseDynamicModel[size];
        }
    };
    //动态内文字
    private String contentText = "";
    //择友属性
    private MatchmakerPropertyBean.ConfigDTO selfProperty, findProperty;
    //广告帖价格
    private MatchmakerPropertyBean.ConfigDTO adPrice;
    //条件设置。
    private MomentConditionBean momentConditionBean;
    //@提醒的人的集合
    private List<RelationListBean.UserListBean> atMentionList = new ArrayList<>();
    /**
     * Plain display strings, kept apart from channelModel and channelId; nothing here keeps them
     * in agreement.
     */
    private String locationString;
    private String channelString;
    /**
     * Stored on its own: setMediaList does not update it, so callers set both.
     */
    private int mediaCount = 0;
    private String audioLength;
    /**
     * A new draft starts with an empty list rather than null. After a parcel read it is null if a
     * null list was written, because createStringArrayList returns null in that case.
     */
    private List<String> mediaList = new ArrayList<>();
    //模型实体
    private CircleTopicListBean channelModel;
    //话题的channelId
    private String channelId;
    /**
     * Sent with writeParcelable, so IntimateModel must implement Parcelable; a null price is
     * written as null and comes back as null.
     */
    private IntimateModel price;
    //转发动态id
    private String forward_id;
    //转发动态标题
    private String transmitTitle;
    //转发动态头像
    private String transmitAvatar;
    /**
     * A boxed Boolean, so it can hold null; writeValue and readValue keep that null instead of
     * turning it into false.
     */
    private Boolean transmitAnonymity = false;
    //封面图
    private String iconUrl;
    //标题
    private String title;
    //web地址模型类
    private WebUrlModel webUrlModel;
    //是否为匿名
    private boolean isAnonymity = false;
    //是否转发 true 转发贴
    private boolean isTransmit = false;
    //是否为私密贴
    private boolean isSime = false;
    //是否为双私密贴
    private boolean isPrivate = false;
    //是动态类型。
    @P_ENU.NEW_DYNAMIC_TYPE
    private int dynamicType = 3;
    //是否允许评论  0 允许评论，1 不可以评论
    private String canComment = "0";
    /**
     * Empty string until set, and that empty value is what gets parceled.
     */
    private String priceId = "";
    private String frameId;
    private String frameName;

    /**
     * Leaves every field at its initializer: empty text and lists, priceId "", canComment "0",
     * dynamicType 3 and all boolean flags false.
     */
    public NewReleaseDynamicModel() {

    }

    public MatchmakerPropertyBean.ConfigDTO getAdPrice() {
        return adPrice;
    }

    public void setAdPrice(MatchmakerPropertyBean.ConfigDTO adPrice) {
        this.adPrice = adPrice;
    }

    public MomentConditionBean getMomentConditionBean() {
        return momentConditionBean;
    }

    public void setMomentConditionBean(MomentConditionBean momentConditionBean) {
        this.momentConditionBean = momentConditionBean;
    }

    public String getTransmitTitle() {
        return transmitTitle;
    }

    public MatchmakerPropertyBean.ConfigDTO getSelfProperty() {
        return selfProperty;
    }

    public void setSelfProperty(MatchmakerPropertyBean.ConfigDTO selfProperty) {
        this.selfProperty = selfProperty;
    }

    public MatchmakerPropertyBean.ConfigDTO getFindProperty() {
        return findProperty;
    }

    public void setFindProperty(MatchmakerPropertyBean.ConfigDTO findProperty) {
        this.findProperty = findProperty;
    }

    public void setTransmitTitle(String transmitTitle) {
        this.transmitTitle = transmitTitle;
    }

    public String getTransmitAvatar() {
        return transmitAvatar;
    }

    public void setTransmitAvatar(String transmitAvatar) {
        this.transmitAvatar = transmitAvatar;
    }

    public Boolean getTransmitAnonymity() {
        return transmitAnonymity;
    }

    public void setTransmitAnonymity(Boolean transmitAnonymity) {
        this.transmitAnonymity = transmitAnonymity;
    }

    public String getForward_id() {
        return forward_id;
    }

    public void setForward_id(String forward_id) {
        this.forward_id = forward_id;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public boolean isAnonymity() {
        return isAnonymity;
    }

    public IntimateModel getPrice() {
        return price;
    }

    public void setPrice(IntimateModel price) {
        this.price = price;
    }

    public void setAnonymity(boolean anonymity) {
        isAnonymity = anonymity;
    }

    /**
     * There is no matching setter; the value comes from setDynamicType or from a parcel read.
     */
    public boolean isTransmit() {
        return isTransmit;
    }

    public boolean isSime() {
        return isSime;
    }

    public void setSime(boolean sime) {
        isSime = sime;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPriceId() {
        return priceId;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public WebUrlModel getWebUrlModel() {
        return webUrlModel;
    }

    public void setWebUrlModel(WebUrlModel webUrlModel) {
        this.webUrlModel = webUrlModel;
    }

    public CircleTopicListBean getChannelModel() {
        return channelModel;
    }

    public void setChannelModel(CircleTopicListBean channelModel) {
        this.channelModel = channelModel;
    }

    /**
     * Returns the stored list itself, so the caller's changes change this draft.
     */
    public List<String> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<String> mediaList) {
        this.mediaList = mediaList;
    }

    public String getCanComment() {
        return canComment;
    }

    public void setCanComment(String canComment) {
        this.canComment = canComment;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    /**
     * Returns the live list, so mentions added by the caller land directly in this model.
     */
    public List<RelationListBean.UserListBean> getAtMentionList() {
        return atMentionList;
    }

    public void setAtMentionList(List<RelationListBean.UserListBean> atMentionList) {
        this.atMentionList = atMentionList;
    }

    public String getLocationString() {
        return locationString;
    }

    public void setLocationString(String locationString) {
        this.locationString = locationString;
    }

    public String getChannelString() {
        return channelString;
    }

    public void setChannelString(String channelString) {
        this.channelString = channelString;
    }

    public int getMediaCount() {
        return mediaCount;
    }

    public void setMediaCount(int mediaCount) {
        this.mediaCount = mediaCount;
    }

    public String getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(String audioLength) {
        this.audioLength = audioLength;
    }

    @P_ENU.NEW_DYNAMIC_TYPE
    public int getDynamicType() {
        return dynamicType;
    }

    /**
     * For example, setDynamicType(5) sets isTransmit to true and a later setDynamicType(3) clears
     * it, so the flag follows the last type passed here.
     */
    public void setDynamicType(@P_ENU.NEW_DYNAMIC_TYPE int dynamicType) {
        // type 5 is a forwarded post
        if (dynamicType == 5) {
            this.isTransmit = true;
        } else {
            this.isTransmit = false;
        }
        this.dynamicType = dynamicType;
    }

    public String getFrameId() {
        return frameId;
    }

    public void setFrameId(String frameId) {
        this.frameId = frameId;
    }

    public String getFrameName() {
        return frameName;
    }

    public void setFrameName(String frameName) {
        this.frameName = frameName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. Each value has a matching read at the same position
        // in readFromParcel and the Parcel constructor, and a mismatch shifts every following read
        // into the wrong field.
        dest.writeString(locationString);
        dest.writeString(channelString);
        dest.writeInt(mediaCount);
        // The four flags go out as single bytes, 1 for true and 0 for false, and are read back in
        // this same order.
        dest.writeByte(isAnonymity ? (byte) 1 : (byte) 0);
        dest.writeByte(isTransmit ? (byte) 1 : (byte) 0);
        dest.writeByte(isSime ? (byte) 1 : (byte) 0);
        dest.writeByte(isPrivate ? (byte) 1 : (byte) 0);
        dest.writeString(priceId);
        dest.writeString(contentText);
        // Needs UserListBean to be Parcelable, and is paired with createTypedArrayList and
        // UserListBean.CREATOR on the read side.
        dest.writeTypedList(atMentionList);
        dest.writeString(iconUrl);
        dest.writeString(title);
        dest.writeString(audioLength);
        dest.writeStringList(mediaList);
        // writeParcelable records the object's class name, which is why the read side passes a
        // class loader to resolve it.
        dest.writeParcelable(this.webUrlModel, flags);
        dest.writeParcelable(this.channelModel, flags);
        dest.writeString(this.channelId);
        dest.writeInt(this.dynamicType);
        dest.writeParcelable(this.price, flags);
        dest.writeString(this.forward_id);
        dest.writeString(this.transmitTitle);
        dest.writeString(this.transmitAvatar);
        // writeValue tags the type, so both a null and a false transmitAnonymity survive the round
        // trip.
        dest.writeValue(this.transmitAnonymity);
        dest.writeString(this.canComment);
        dest.writeString(frameId);
        dest.writeString(frameName);
        dest.writeParcelable(this.selfProperty, flags);
        dest.writeParcelable(this.findProperty, flags);
        dest.writeParcelable(this.adPrice, flags);
        // The last field written; any new field added after it must also be read last on both read
        // paths.
        dest.writeParcelable(this.momentConditionBean, flags);
    }

    /**
     * Overwrites every field of an existing instance, in the same order as the Parcel constructor.
     * No initializer default survives, and both lists are replaced by new ones rather than
     * cleared.
     */
    public void readFromParcel(Parcel source) {
        this.locationString = source.readString();
        this.channelString = source.readString();
        this.mediaCount = source.readInt();
        this.isAnonymity = source.readByte() != 0;
        this.isTransmit = source.readByte() != 0;
        this.isSime = source.readByte() != 0;
        this.isPrivate = source.readByte() != 0;
        this.priceId = source.readString();
        this.contentText = source.readString();
        // Builds a new ArrayList through UserListBean.CREATOR; the list held before this call is
        // dropped.
        this.atMentionList = source.createTypedArrayList(RelationListBean.UserListBean.CREATOR);
        this.iconUrl = source.readString();
        this.title = source.readString();
        this.audioLength = source.readString();
        this.mediaList = source.createStringArrayList();
        // The parcel uses this class loader to find the app class named in the stream.
        this.webUrlModel = source.readParcelable(WebUrlModel.class.getClassLoader());
        this.channelModel = source.readParcelable(CircleTopicListBean.class.getClassLoader());
        this.channelId = source.readString();
        this.dynamicType = source.readInt();
        this.price = source.readParcelable(IntimateModel.class.getClassLoader());
        this.forward_id = source.readString();
        this.transmitTitle = source.readString();
        this.transmitAvatar = source.readString();
        // Cast back from Object; readValue returns null when null was written.
        this.transmitAnonymity = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.canComment = source.readString();
        this.frameId = source.readString();
        this.frameName = source.readString();
        this.selfProperty = source.readParcelable(MatchmakerPropertyBean.ConfigDTO.class.getClassLoader());
        this.findProperty = source.readParcelable(MatchmakerPropertyBean.ConfigDTO.class.getClassLoader());
        this.adPrice = source.readParcelable(MatchmakerPropertyBean.ConfigDTO.class.getClassLoader());
        this.momentConditionBean = source.readParcelable(MomentConditionBean.class.getClassLoader());
    }

    /**
     * Runs the same sequence of reads as readFromParcel, so the two must change together with
     * writeToParcel.
     */
    public NewReleaseDynamicModel(Parcel in) {
        this.locationString = in.readString();
        this.channelString = in.readString();
        this.mediaCount = in.readInt();
        this.isAnonymity = in.readByte() != 0;
        this.isTransmit = in.readByte() != 0;
        this.isSime = in.readByte() != 0;
        this.isPrivate = in.readByte() != 0;
        this.priceId = in.readString();
        this.contentText = in.readString();
        this.atMentionList = in.createTypedArrayList(RelationListBean.UserListBean.CREATOR);
        this.iconUrl = in.readString();
        this.title = in.readString();
        this.audioLength = in.readString();
        this.mediaList = in.createStringArrayList();
        this.webUrlModel = in.readParcelable(WebUrlModel.class.getClassLoader());
        this.channelModel = in.readParcelable(CircleTopicListBean.class.getClassLoader());
        this.channelId = in.readString();
        this.dynamicType = in.readInt();
        this.price = in.readParcelable(IntimateModel.class.getClassLoader());
        this.forward_id = in.readString();
        this.transmitTitle = in.readString();
        this.transmitAvatar = in.readString();
        this.transmitAnonymity = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.canComment = in.readString();
        this.frameId = in.readString();
        this.frameName = in.readString();
        this.selfProperty = in.readParcelable(MatchmakerPropertyBean.ConfigDTO.class.getClassLoader());
        this.findProperty = in.readParcelable(MatchmakerPropertyBean.ConfigDTO.class.getClassLoader());
        this.adPrice = in.readParcelable(MatchmakerPropertyBean.ConfigDTO.class.getClassLoader());
        this.momentConditionBean = in.readParcelable(MomentConditionBean.class.getClassLoader());
    }

    /**
     * A link attached to the post, holding its address, a title and an image, parceled in that
     * order.
     */
    public static class WebUrlModel implements Parcelable {

        private String url;
        private String title;
        private String imageUrl;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order url, title, imageUrl must match the Parcel constructor below.
            dest.writeString(this.url);
            dest.writeString(this.title);
            dest.writeString(this.imageUrl);
        }

        public WebUrlModel() {
        }

        public WebUrlModel(Parcel in) {
            this.url = in.readString();
            this.title = in.readString();
            this.imageUrl = in.readString();
        }

        /**
         * The outer model's readParcelable calls relies on this to rebuild webUrlModel.
         */
        public static final Parcelable.Creator<WebUrlModel> CREATOR = new Parcelable.Creator<WebUrlModel>() {
            @Override
            public WebUrlModel createFromParcel(Parcel source) {
                return new WebUrlModel(source);
            }

            @Override
            public WebUrlModel[] newArray(int size) {
                return new WebUrlModel[size];
            }
        };
    }
}
