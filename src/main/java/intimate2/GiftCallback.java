/*
 * Handles the send-gift request made by IntimatePresenter. On a 200 code it asks the presenter to
 * refresh the whole screen, and errors are ignored.
 */
package intimate2;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class GiftCallback extends Callback<BaseModel<Object>> {
    public final IntimatePresenter presenter;

    public GiftCallback(IntimatePresenter intimatePresenter) {
        this.presenter = intimatePresenter;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(BaseModel<Object> objectBaseModel) {
        if (objectBaseModel.getC() == 200) {
            presenter.refresh();
        }
    }
}
