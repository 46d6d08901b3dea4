/*
 * Contract for one item in the square (moment) feed, carrying display text, media, author data and
 * state flags such as liked, followed, expanded and read. It extends SquareDataHolder with
 * DynamicDataWrapper as the payload, so each item also reports a dynamic type. Three default
 * methods are built on other members: overriding getTag changes getUserId, overriding isCollected
 * changes isPurchase, and getUrl stays null unless it is overridden.
 */
package square2;

import androidx.annotation.NonNull;

import app.square.item.MomentViewModel;

import com.obmetra.paradise.bean.square.CircleSquareBean;

import java.util.List;
import java.util.Map;

import app.dynamic.data.DynamicDataWrapper;

public interface SquareItem extends SquareDataHolder<DynamicDataWrapper> {
    String getTitle();

    String getDesc();

    String getCover();

    String getLink();

    /** The author's id (getTag holds it). */
    default String getUserId() {
        return getTag();
    }

    String getTag();

    String getTime();

    String getCount();

    boolean isSelected();

    void setOnActionListener(MomentViewModel o);

    void refresh();

    boolean isExpanded();

    void setExpanded(boolean expanded);

    String getLabel();

    String getSource();

    boolean isOfficial();

    /** The moment's link (official moments); none by default. */
    default String getUrl() {
        return null;
    }

    boolean isEnabled();

    String getName();

    boolean isSelf();

    boolean isHidden();

    boolean isVerified();

    String getSummary();

    String getThumb();

    boolean isLiked();

    int getCommentCount();

    boolean isHot();

    List<String> getImages();

    String getNickname();

    String getAvatar();

    String getUserAvatar();

    String getCreateTime();

    boolean isAnonymous();

    boolean isPraised();

    boolean isCollected();

    int getType();

    boolean isTop();

    boolean isRead();

    boolean isVideo();

    boolean isReplied();

    boolean isPlaying();

    boolean isMuted();

    String getBadge();

    boolean isLocked();

    String getLocation();

    boolean isDeleted();

    boolean isFollowed();

    boolean isFavorite();

    boolean isSticky();

    /**
     * The caller picks T, so the cast is unchecked at the call site; the annotation promises a
     * non-null result.
     */
    @NonNull
    <T> T getExtraData();

    String getContent();

    CircleSquareBean.UserBean getUser();

    void toggleFollow();

    Map<String, CircleSquareBean.UserBean> getUsers();

    String getSubtitle();

    String getImageUrl();

    SquareItem copy();

    void collapse();

    void notifyChanged();

    /** A paid moment (the user pays to see it). */
    default boolean isPurchase() {
        return isCollected();
    }
}
