/*
 * A placeholder SquareItem that carries only a label. getDetail returns the label, getDynamicType
 * gives the fixed 1000 and getName gives "". Every other getter answers null, false or 0, and all
 * mutators and setOnActionListener do nothing. Callers that treat it like a moment item must
 * accept nulls where BaseMomentItem gives empty values, as with getImages, getContent and
 * getUserAvatar.
 */
package app.square.item;

import app.dynamic.data.DynamicDataWrapper;
import androidx.annotation.NonNull;

import com.obmetra.paradise.bean.square.CircleSquareBean;

import java.util.List;
import java.util.Map;

import square2.SquareItem;

public final class EmptyMomentItem implements SquareItem {
    /**
     * The item's only state. Whoever builds the placeholder sets it directly, and only getDetail
     * reads it back.
     */
    public String label;

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public String getContent() {
        return null;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getSummary() {
        return null;
    }

    @Override
    public String getCover() {
        return null;
    }

    public String getDetail() {
        return label;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getCreateTime() {
        return null;
    }

    @Override
    public String getNickname() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public boolean isFavorite() {
        return false;
    }

    @Override
    public String getCount() {
        return null;
    }

    @Override
    public String getName() {
        // Returns an empty string where the other fixed text getters here return null.
        return "";
    }

    /**
     * There are no counters, so this method, toggleFollow, notifyChanged and refresh all leave the
     * item unchanged.
     */
    @Override
    public void collapse() {

    }

    @Override
    public String getTime() {
        return null;
    }

    @Override
    public DynamicDataWrapper getData() {
        // No wrapper stands behind the placeholder, so code that reaches data through it gets
        // null.
        return null;
    }

    @Override
    public Map<String, CircleSquareBean.UserBean> getUsers() {
        return null;
    }

    @Override
    public boolean isRead() {
        return false;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getAvatar() {
        return null;
    }

    @Override
    public void setExpanded(boolean expanded) {

    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public void toggleFollow() {

    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public List<String> getImages() {
        // Returns null, not the empty list BaseMomentItem gives, so callers must check before
        // iterating.
        return null;
    }

    @Override
    public boolean isOfficial() {
        return false;
    }

    @Override
    public boolean isSticky() {
        return false;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public void notifyChanged() {

    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public boolean isExpanded() {
        return false;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public boolean isReplied() {
        return false;
    }

    @Override
    public boolean isFollowed() {
        return false;
    }

    @Override
    public int getDynamicType() {
        // Returns a fixed 1000, outside the 0 to 2 range that BaseMomentItem.getThumb labels.
        return 1000;
    }

    @Override
    public boolean isAnonymous() {
        return false;
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isCollected() {
        return false;
    }

    @Override
    public boolean isSelf() {
        return false;
    }

    @Override
    public int getCommentCount() {
        // Returns zero, like getType, since there are no counts to parse.
        return 0;
    }

    @Override
    public String getLink() {
        return null;
    }

    @Override
    public boolean isLiked() {
        return false;
    }

    @Override
    public @NonNull <T> T getExtraData() {
        // Returns null whatever T is bound to, so the caller gets no moment object.
        return null;
    }

    @Override
    public boolean isTop() {
        return false;
    }

    @Override
    public boolean isPraised() {
        return false;
    }

    /**
     * Ignores the model and stores nothing, so copy later returns null rather than this model.
     */
    @Override
    public void setOnActionListener(MomentViewModel onClickListener) {

    }

    @Override
    public String getUserAvatar() {
        return null;
    }

    @Override
    public CircleSquareBean.UserBean getUser() {
        return null;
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
        return null;
    }

    @Override
    public String getThumb() {
        return null;
    }

    @Override
    public boolean isVerified() {
        return false;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean isHot() {
        return false;
    }

    @Override
    public boolean isMuted() {
        return false;
    }

    @Override
    public void refresh() {

    }

    @Override
    public SquareItem copy() {
        return null;
    }

    @Override
    public String getBadge() {
        return null;
    }
}
