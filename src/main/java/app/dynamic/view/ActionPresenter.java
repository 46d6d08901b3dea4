/*
 * Declares what the release screen's presenter does to the draft: attachView gives it the view,
 * the setters change the draft, and publish sends it. The default methods at the end map input-bar
 * and media-item events onto the abstract methods, so an implementation only has to write the
 * abstract set and those events follow.
 */
package app.dynamic.view;

import com.obmetra.paradise.bean.IntimateModel;
import com.obmetra.paradise.bean.circle.CircleTopicListBean;
import com.obmetra.paradise.bean.dynamic.MatchmakerPropertyBean;
import com.obmetra.paradise.bean.user.relation.RelationListBean;
import com.obmetra.paradise.model_local.NewReleaseDynamicModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The release screen's presenter: it keeps the draft M and changes it on the screen's actions,
 * then shows it on the attached view V.
 */
public interface ActionPresenter<M, V> {

    void attachView(V view);

    /** Asks for the paid-post conditions, then offers the price. */
    void requestConditionThenSubmit();

    /**
     * Called with the same index whether the tap came from a media item or from the web link item.
     */
    void removeMedia(int index);

    void setSelfProperty(MatchmakerPropertyBean.ConfigDTO dto);

    void setFindProperty(MatchmakerPropertyBean.ConfigDTO dto);

    void setAdPrice(MatchmakerPropertyBean.ConfigDTO dto);

    /** Previews the media at position. */
    void setCoverPosition(int position);

    void setTopic(CircleTopicListBean bean, boolean checked);

    void setAudio(String length, ArrayList<String> list);

    void setVideo(ArrayList<String> list);

    void setImageList(List<String> list);

    void setWebUrl(NewReleaseDynamicModel.WebUrlModel model);

    /** Opens the channel choice. */
    void preview();

    /** Checks the draft and sends it: mentions are the names still in the text. */
    void publish(ArrayList<String> mentions, String content);

    /** Opens the web link editor. */
    void openPreviewDialog();

    /** Opens the choice of users to mention. */
    void refreshCounts();

    /** Opens the voice recorder. */
    void showPaidOptions();

    void setPaidPrice(IntimateModel price, boolean paid);

    void toggleLocation();

    /** Opens the video picker. */
    void showSettings();

    void addAtMentions(ArrayList<RelationListBean.UserListBean> list);

    void showAtUsers(ArrayList<RelationListBean.UserListBean> list);

    /** Opens the photo picker. */
    void showTopicChooser();

    void refreshIfForwarded();

    void setCanComment(boolean canComment);

    void setFrame(String frameId, String frameName, boolean selected);

    void togglePrivate();

    void toggleAnonymity();

    /** The voice button of the input bar. */
    default void refresh() {
        showPaidOptions();
    }

    /** The photo button of the input bar. */
    default void dismiss() {
        showTopicChooser();
    }

    /** The video button of the input bar. */
    default void start() {
        showSettings();
    }

    /** The mention button of the input bar. */
    default void stop() {
        refreshCounts();
    }

    /** The web link button of the input bar. */
    default void loadMore() {
        openPreviewDialog();
    }

    /** The delete mark of a media item. */
    default void onItemClick(int position) {
        removeMedia(position);
    }

    /** The delete mark of the web link item. */
    default void selectTab(int position) {
        removeMedia(position);
    }

    /** A tap on a media item: its preview. */
    default void onItemAction(int position) {
        setCoverPosition(position);
    }
}
