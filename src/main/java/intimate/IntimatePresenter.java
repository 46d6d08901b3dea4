/*
 * Contract for a presenter that attaches to and detaches from an IntimateView. It loads detail by
 * id, refreshes, deletes a comment by id, binds a model, and drives loading and error display.
 */
package intimate;

import com.obmetra.paradise.model_local.IntimateTogetherModel;

/**
 * Presenter 接口
 *
 * @param <T> 数据模型类型
 * @param <V> View 接口类型
 */
public interface IntimatePresenter<T extends IntimateTogetherModel, V extends IntimateView> {

    void attachView(V view);

    void detachView();

    void onStart();

    void loadDetail(String intimateId);

    void refresh();

    void deleteItem(String commentId);

    void bindModel(T model);

    void showLoading();

    void hideLoading();

    void showError(String message);
}
