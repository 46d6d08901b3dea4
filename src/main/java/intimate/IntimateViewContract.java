/*
 * The screen side of the close-relation page, which the presenter calls as its requests finish. It
 * is generic in the row type, so presenter and screen agree on what a row is.
 */
package intimate;

import com.obmetra.paradise.bean.intimate.IntimateHeadBean;

import java.util.List;

/**
 * What the close-relation presenter (intimate2.IntimatePresenter) asks of its screen.
 *
 * @param <T> the list row model
 */
public interface IntimateViewContract<T> {

    /** The pair's header: background, both users, whether the viewer liked it. */
    void showHead(IntimateHeadBean head);

    /** The rows to show (the same list each time, grown by the presenter). */
    void showList(List<T> list);

    /**
     * Called when there are no rows, which differs from clearList, which only ends the spinners.
     */
    void showEmpty();

    void showToast(String message);

    /** A load has ended: stop the refresh and load-more spinners. */
    void clearList();

    /** A row asks for its action (the gift panel). */
    void showModel(T model);

    /** The relation is gone (released, or its detail could not be read). */
    void showRetry();

    /** The share request was accepted. */
    void onShareSuccess();
}
