/*
 * Contract for the view side: loading, error and empty states, plus showing a detail model, a list
 * of models and a head bean.
 */
package intimate;

import com.obmetra.paradise.bean.intimate.IntimateHeadBean;
import com.obmetra.paradise.model_local.IntimateTogetherModel;

import java.util.List;

/**
 * View 接口
 *
 * @param <T> 数据模型类型
 */
public interface IntimateView<T extends IntimateTogetherModel> {

    void showLoading();

    void hideLoading();

    void showError(String error);

    void updateDetail(T model);

    void showEmpty();

    void showList(List<IntimateTogetherModel> list);

    void showHead(IntimateHeadBean model);
}
