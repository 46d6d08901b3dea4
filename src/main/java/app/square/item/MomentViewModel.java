/*
 * Presents a SquareDetail as an ExtendedSquareItem. It reads the same moment, user and topic
 * fields that BaseMomentItem reads from its wrapper, but with its own flags: red chooses pay or
 * play count and marks the item collected, while playing, top, freeze and displayed feed the
 * matching getters and type gives the dynamic type. getData answers null, so callers reach the
 * detail through getSquareDetail or getDetail, which return the same object. The counter methods
 * rewrite the moment's string counts in place, so getType, getCommentCount and getCount show the
 * change on the next read. data must be set before nearly every call.
 */
package app.square.item;

import androidx.annotation.NonNull;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.square.CircleSquareBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import square2.ExtendedSquareItem;
import square2.SquareItem;
import app.dynamic.data.DynamicDataWrapper;
import app.dynamic.data.SquareDetail;

public final class MomentViewModel implements ExtendedSquareItem {

    /**
     * This flag alone drives isFavorite. It is separate from data.selected, which isSelected
     * reads, so the two can disagree.
     */
    public boolean selected;
    public SquareDetail data;

    public MomentViewModel() {
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public String getContent() {
        // A null user gives "", but a null nickname is returned as null because no nullToEmpty is
        // applied.
        return data.user == null ? "" : data.user.getNickname();
    }

    @Override
    public int getType() {
        // Parses the comment count, so "5" gives 5, and toggleFollow lowers it. A bad count throws
        // NumberFormatException.
        return Integer.parseInt(data.moment.getComment_count());
    }

    @Override
    public String getCover() {
        return data.topic == null ? null : data.topic.getTopic_id();
    }

    @Override
    public String getNickname() {
        return null;
    }

    @Override
    public String getCount() {
        // With red set, this shows the pay count that refresh raises; otherwise it shows the play
        // count that notifyChanged raises.
        if (data.red)
            return data.moment.getPay_count();
        return data.moment.getPlay_count();
    }

    @Override
    public DynamicDataWrapper getData() {
        // Always returns null; reach the SquareDetail through getSquareDetail or getDetail
        // instead.
        return null;
    }

    @Override
    public SquareDetail getSquareDetail() {
        return data;
    }

    @Override
    public boolean isRead() {
        return data.hidden;
    }

    @Override
    public String getAvatar() {
        return data.moment.getUrl_image();
    }

    @Override
    public void setExpanded(boolean expanded) {
        data.expanded = expanded;
    }

    @Override
    public String getLabel() {
        return data.topic == null ? null : data.topic.getTitle();
    }

    @Override
    public List<String> getImages() {
        // A missing media list gives a new empty list.
        return data.moment.getMedia() == null ? new ArrayList<>() : data.moment.getMedia();
    }

    @Override
    public boolean isSticky() {
        return data.expanded;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public void notifyChanged() {
        try {
            // "9" becomes "10". A null or non-numeric play count is skipped, because the exception
            // is swallowed.
            int i = Integer.parseInt(data.moment.getPlay_count());
            data.moment.setPlay_count((i + 1) + "");
        } catch (Exception e) {
        }
    }

    @Override
    public String getTag() {
        return data.moment.getUser_id();
    }

    @Override
    public boolean isExpanded() {
        return false;
    }

    @Override
    public boolean isFollowed() {
        return data.mine;
    }

    @Override
    public boolean isAnonymous() {
        return data.anonymous;
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public boolean isPlaying() {
        return data.playing;
    }

    @Override
    public boolean isCollected() {
        return data.red;
    }

    @Override
    public boolean isSelf() {
        return data.self;
    }

    @Override
    public int getCommentCount() {
        return Integer.parseInt(data.moment.getLike_count());
    }

    @Override
    public String getLink() {
        return data.moment.getUrl_title();
    }

    @Override
    public boolean isLiked() {
        return false;
    }

    @Override
    public @NonNull
    <T> T getExtraData() {
        // This is an unchecked cast, so T must match the moment's type or the caller gets a
        // ClassCastException.
        return (T) data.moment;
    }

    @Override
    public boolean isTop() {
        return data.top;
    }

    @Override
    public boolean isPraised() {
        return false;
    }

    /**
     * Ignores the listener and keeps no delegate, so copy returns null.
     */
    @Override
    public void setOnActionListener(MomentViewModel onClickListener) {
    }

    @Override
    public String getUserAvatar() {
        return data.user == null ? "" : data.user.getAvatar();
    }

    @Override
    public CircleSquareBean.UserBean getUser() {
        return data.user == null ? null : data.user;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public boolean isDeleted() {
        return false;
    }

    @Override
    public String getLocation() {
        // Returns "" when the user or its wear is missing, but a null head wear comes back as
        // null.
        return data.user == null || data.user.getWear() == null ? "" : data.user.getWear().getHeadWear();
    }

    @Override
    public String getThumb() {
        return null;
    }

    @Override
    public boolean isVerified() {
        return data.freeze;
    }

    @Override
    public boolean isHidden() {
        return data.hidden;
    }

    @Override
    public boolean isHot() {
        return data.displayed;
    }

    @Override
    public boolean isMuted() {
        return data.muted;
    }

    @Override
    public void refresh() {
        try {
            // The same swallowed-failure increment, applied to the pay count.
            int i = Integer.parseInt(data.moment.getPay_count());
            data.moment.setPay_count((i + 1) + "");
        } catch (Exception e) {
        }
    }

    @Override
    public SquareItem copy() {
        return null;
    }

    @Override
    public String getTime() {
        return data.moment.getRelease_timestamp();
    }

    @Override
    public void toggleFollow() {
        // Lowers the comment count by one with no catch, so a bad count throws.
        data.moment.setComment_count(Integer.parseInt(data.moment.getComment_count()) - 1 + "");
    }

    @Override
    public void collapse() {
        // Raises the like count that getCommentCount reads, "4" to "5"; parse failures propagate
        // to the caller.
        data.moment.setLike_count(Integer.parseInt(data.moment.getLike_count()) + 1 + "");
    }

    @Override
    public Map<String, CircleSquareBean.UserBean> getUsers() {
        return data.atUsers;
    }

    @Override
    public String getTitle() {
        return data.moment.getMoney();
    }

    @Override
    public boolean isOfficial() {
        return StringUtils.nullToEmpty("").equals("1");
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return data.selected;
    }

    @Override
    public SquareDetail getDetail() {
        return data;
    }

    @Override
    public boolean isFavorite() {
        return selected;
    }

    @Override
    public String getCreateTime() {
        return data.moment.getContent();
    }

    @Override
    public String getName() {
        return StringUtils.nullToEmpty("");
    }

    @Override
    public String getSummary() {
        return data.moment.getMoment_id();
    }

    @Override
    public boolean isReplied() {
        return false;
    }

    @Override
    public int getDynamicType() {
        return data.type;
    }

    @Override
    public String getBadge() {
        return data.topic == null ? null : data.topic.getUrl();
    }

    @Override
    public String getSubtitle() {
        // Only null is replaced with ""; an empty cover is returned as it is.
        return data.moment.getVideo_cover() == null ? "" : data.moment.getVideo_cover();
    }

    @Override
    public String getImageUrl() {
        return StringUtils.nullToEmpty(data.moment.getLength());
    }

}
