/*
 * Handles the like request made by IntimatePresenter. An accepted response refreshes the screen, a
 * server message is shown as a toast, and a null response or a failure shows a generic error.
 */
package intimate2;

import com.jalnonix.utils.StringUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class LikeCallback extends Callback<BaseModel<Object>> {
    public final IntimatePresenter presenter;

    public LikeCallback(IntimatePresenter intimatePresenter) {
        this.presenter = intimatePresenter;
    }

    @Override
    public void onError(Call call, Exception e) {
        if (e != null) {
            presenter.view.showToast("请求错误，请刷新");
        }
    }

    @Override
    public void onResponse(BaseModel<Object> objectBaseModel) {
        if (objectBaseModel != null) {
            // Success is decided by an empty message alone; the code is not checked here.
            if (StringUtils.isNullOrEmpty(objectBaseModel.getM())) {
                presenter.refresh();
            } else {
                presenter.view.showToast(objectBaseModel.getM());
            }
        } else {
            presenter.view.showToast("请求错误，请刷新");
        }
    }
}
