/*
 * Adapts one DynamicDataWrapper to the SquareItem interface for a moment cell: most getters read a
 * single field of the wrapper's moment, user or topic, or one of its boolean flags. Four counter
 * methods rewrite the moment's string counts in place, so later reads of getType, getCommentCount
 * and getCount see the change. Several flags come not from data but from the runtime subclass,
 * through instanceof checks on PayableMoment, ProtectedMoment, ShareMoment, MomentDetail and
 * PayMoment. The data field must be assigned before most calls; only getContent, getUserAvatar and
 * getLocation fall back to "" when it or its user is missing.
 */
package app.square.item;

import androidx.annotation.NonNull;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.square.CircleSquareBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import square2.SquareItem;
import app.dynamic.data.DynamicDataWrapper;

public class BaseMomentItem implements SquareItem {
    /**
     * Every getter reads this wrapper and the counter methods write back into it; no constructor
     * takes it, so whoever builds the item assigns it.
     */
    public DynamicDataWrapper data;
    // item set through setOnActionListener and handed back by copy()
    public SquareItem delegate;

    @Override
    public void setOnActionListener(MomentViewModel onClickListener) {
        delegate = onClickListener;
    }

    @Override
    public String getContent() {
        // A missing wrapper or user yields "" instead of null, and nullToEmpty also turns a null
        // nickname into "".
        if (data == null || data.user == null)
            return "";
        return StringUtils.nullToEmpty(data.user.getNickname());
    }

    @Override
    public int getType() {
        // Parses the moment's comment count, so "7" gives 7, and toggleFollow lowers it by one. A
        // null or non-numeric count throws NumberFormatException to the caller.
        return Integer.parseInt(data.moment.getComment_count());
    }

    @Override
    public String getSummary() {
        return data.moment.getMoment_id();
    }

    @Override
    public String getName() {
        return StringUtils.nullToEmpty(data.moment.getUser_key());
    }

    @Override
    public String getLabel() {
        // The topic is optional: without one, this, getCover and getBadge all return null rather
        // than "".
        return data.topic == null ? null : data.topic.getTitle();
    }

    @Override
    public String getImageUrl() {
        return StringUtils.nullToEmpty(data.moment.getLength());
    }

    @Override
    public String getAvatar() {
        return data.moment.getUrl_image();
    }

    @Override
    public boolean isTop() {
        // The cell's star: the user's favourite (addFavorite flips it).
        return data.favorite;
    }

    @Override
    public String getLink() {
        return data.moment.getUrl_title();
    }

    @Override
    public List<String> getImages() {
        // A missing media list becomes a new empty list, so callers can iterate without a null
        // check.
        return data.moment.getMedia() == null ? new ArrayList<>() : data.moment.getMedia();
    }

    @Override
    public boolean isReplied() {
        return data.replied;
    }

    @Override
    public String getTag() {
        return data.moment.getUser_id();
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isSelf() {
        return data.self;
    }

    @Override
    public boolean isFavorite() {
        // Only the runtime class decides this: PayableMoment instances give true, and other
        // classes give false unless they override it, as ExclusiveMoment does.
        return this instanceof PayableMoment;
    }

    @Override
    public @NonNull <T> T getExtraData() {
        // This is an unchecked cast of the moment object, so a caller that binds T to another type
        // gets a ClassCastException where it uses the result.
        return (T) data.moment;
    }

    @Override
    public DynamicDataWrapper getData() {
        return data;
    }

    @Override
    public String getUserAvatar() {
        if (data == null || data.user == null)
            return "";
        return StringUtils.nullToEmpty(data.user.getAvatar());
    }

    @Override
    public CircleSquareBean.UserBean getUser() {
        return data.user;
    }

    @Override
    public String getSubtitle() {
        if (StringUtils.isNullOrEmpty(data.moment.getVideo_cover()))
            return "";
        return StringUtils.nullToEmpty(data.moment.getVideo_cover());
    }

    @Override
    public boolean isPraised() {
        return this instanceof ProtectedMoment;
    }

    @Override
    public String getNickname() {
        return data.moment.getPosition();
    }

    @Override
    public String getThumb() {
        // Unpaid moments get no label. A paid one maps dynamicType 0, 1 or 2 to one of three fixed
        // texts, and any other type falls through to null.
        if (!data.paid)
            return null;
        switch (data.dynamicType) {
            case 0: return "付费照片";
            case 1: return "付费视频";
            case 2: return "付费语音";
        }
        return null;
    }

    @Override
    public String getLocation() {
        // Each link of the chain (wrapper, user, wear) is checked, so a partly filled user still
        // gives "".
        if (data == null || data.user == null || data.user.getWear() == null)
            return "";
        return StringUtils.nullToEmpty(data.user.getWear().getHeadWear());
    }

    @Override
    public String getDesc() {
        return data.moment.getForward_image();
    }

    @Override
    public boolean isExpanded() {
        return this instanceof PayableMoment;
    }

    @Override
    public String getSource() {
        return data.moment.getRelease_time();
    }

    @Override
    public boolean isCollected() {
        return data.paid;
    }

    @Override
    public Map<String, CircleSquareBean.UserBean> getUsers() {
        // The users the text mentions, by the name it shows.
        return data.atUsers;
    }

    @Override
    public boolean isFollowed() {
        return data.mine;
    }

    @Override
    public String getTitle() {
        return data.moment.getMoney();
    }

    @Override
    public String getUrl() {
        return data.moment.getUrl();
    }

    @Override
    public boolean isOfficial() {
        // A null flag counts as not "1", because nullToEmpty turns it into "" before the
        // comparison.
        return StringUtils.nullToEmpty(data.moment.getIs_slice()).equals("1");
    }

    @Override
    public boolean isMuted() {
        return data.muted;
    }

    @Override
    public boolean isDeleted() {
        return this instanceof ShareMoment;
    }

    @Override
    public void setExpanded(boolean expanded) {
        data.expanded = expanded;
    }

    @Override
    public String getTime() {
        return data.moment.getRelease_timestamp();
    }

    @Override
    public boolean isVerified() {
        return data.frozen;
    }

    @Override
    public boolean isPlaying() {
        // The cell's heart: the user liked the moment (addLike sets it).
        return data.liked;
    }

    @Override
    public void notifyChanged() {
        try {
            // Adds one to the play count, which is kept as a string, so "12" becomes "13". A
            // missing or non-numeric count throws inside the try, and the count stays as it was.
            int i = Integer.parseInt(data.moment.getPlay_count());
            data.moment.setPlay_count((i + 1) + "");
        } catch (Exception e) { }
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public boolean isVideo() {
        return this instanceof MomentDetail;
    }

    @Override
    public void refresh() {
        try {
            // The same guarded increment for the pay count, which getCount shows while the moment
            // is paid.
            int i = Integer.parseInt(data.moment.getPay_count());
            data.moment.setPay_count((i + 1) + "");
        } catch (Exception e) { }
    }

    @Override
    public boolean isLiked() {
        return this instanceof PayMoment;
    }

    @Override
    public boolean isHot() {
        return data.display;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public void collapse() {
        // Raises the like count by one, "4" to "5", which getCommentCount then reports. Unlike
        // notifyChanged, nothing catches a bad count, so NumberFormatException reaches the caller.
        data.moment.setLike_count(Integer.parseInt(data.moment.getLike_count()) + 1 + "");
    }

    @Override
    public void toggleFollow() {
        // Lowers the comment count by one, "3" to "2", and getType shows the new value. A
        // non-numeric count throws out of this method.
        data.moment.setComment_count(Integer.parseInt(data.moment.getComment_count()) - 1 + "");
    }

    @Override
    public boolean isSticky() {
        return data.expanded;
    }

    @Override
    public int getCommentCount() {
        return Integer.parseInt(data.moment.getLike_count());
    }

    @Override
    public boolean isAnonymous() {
        return data.anonymous;
    }

    @Override
    public String getCount() {
        // Paid moments show the pay count that refresh raises; others show the play count that
        // notifyChanged raises.
        if (data.paid)
            return data.moment.getPay_count();
        return data.moment.getPlay_count();
    }

    @Override
    public int getDynamicType() {
        return data.dynamicType;
    }

    @Override
    public boolean isRead() {
        return data.hidden;
    }

    @Override
    public boolean isSelected() {
        return data.selected;
    }

    @Override
    public String getCover() {
        return data.topic == null ? null : data.topic.getTopic_id();
    }

    @Override
    public String getCreateTime() {
        return data.moment.getContent();
    }

    @Override
    public String getBadge() {
        return data.topic == null ? null : data.topic.getUrl();
    }

    public String getDetail() {
        return null;
    }

    @Override
    public SquareItem copy() {
        // Returns the stored delegate object itself, which is null until setOnActionListener has
        // run; no new item is built.
        return delegate;
    }
}
