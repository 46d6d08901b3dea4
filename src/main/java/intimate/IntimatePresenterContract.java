/*
 * Generic over the row model T and a screen V that must show rows of that same T. A presenter and
 * a screen that disagree on the row type therefore do not compile.
 */
package intimate;

/**
 * The close-relation presenter as its screen and rows call it; the method names are the ones the
 * presenter carries (deleteItem keeps the close id, loadDetail the other user, showError sends a
 * gift, showLoading ends the relation, hideLoading shares, detachView likes).
 *
 * @param <T> the list row model
 * @param <V> the screen
 */
public interface IntimatePresenterContract<T, V extends IntimateViewContract<T>> {

    /**
     * The screen this presenter reports to through IntimateViewContract.
     */
    void setView(V view);

    void deleteItem(String closeId);

    void loadDetail(String targetUid);

    void refresh();

    void onStart();

    void bindModel(T model);

    void showError(String giftId);

    void showLoading();

    void hideLoading();

    void detachView();
}
