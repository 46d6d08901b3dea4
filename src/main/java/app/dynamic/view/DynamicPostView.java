package app.dynamic.view;

import com.obmetra.paradise.bean.share.ShareBean;
import com.obmetra.paradise.bean.square.CircleSquareBean;

import square2.SquareItem;

import java.util.List;

/**
 * View contract for a feed of dynamic posts. The presenter calls these methods as posts load,
 * refresh, or change state.
 */
public interface DynamicPostView {
    void onEmptyState();

    String getKeyword();

    boolean isLoadingMore();

    void onListUpdated(int i, List list);

    void onNoticeShown(String str, String str2);

    void onPositionChanged(int i);

    void onPostCommented(SquareItem squareItem);

    void onPostLiked(SquareItem squareItem);

    void onPostOpened(SquareItem squareItem);

    /**
     * The boolean gives the new pinned state.
     */
    void onPostPinned(SquareItem squareItem, boolean z);

    void onPostRemoved(SquareItem squareItem);

    void onPostShared(SquareItem squareItem, ShareBean shareBean);

    void onPostUpdated(SquareItem squareItem);

    void onPostsLoaded(List<SquareItem> list);

    void onProgressChanged(int i);

    void onRefreshFinished();

    void onRefreshStarted();

    void onTitleChanged(String str);

    void onUserSelected(CircleSquareBean.UserBean userBean);

    /**
     * Controls the refresh indicator directly, separately from the refresh start and finish
     * callbacks.
     */
    void setRefreshing(boolean z);

    // ---- asked by the list cells; by default each goes to the callback above it stands for ----

    /** A request about one moment failed. */
    default void onRefreshFailed() {
        onRefreshFinished();
    }

    /** A name in the text was tapped. */
    default void openUserPage(CircleSquareBean.UserBean userBean) {
        onUserSelected(userBean);
    }

    /** A name in a forwarded moment was tapped. */
    default void reportMoment(CircleSquareBean.UserBean userBean) {
        onUserSelected(userBean);
    }

    /** A link moment was tapped. */
    default void openDetail(SquareItem squareItem) {
        onPostOpened(squareItem);
    }

    /** Whether this view may play a paid video (else the moment opens). */
    default boolean canPlayPaidVideo() {
        return false;
    }

    /** A paid video the user has not unlocked: ask to pay. */
    default void showPayDialog(SquareItem squareItem) {
        onPostOpened(squareItem);
    }

    /** The promote (ad) entry of a moment's menu; a view without promotion has nothing to do. */
    default void onPostAction(SquareItem squareItem) {
    }
}
