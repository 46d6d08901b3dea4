/*
 * Handles the share request that IntimatePresenter.hideLoading sends. It calls onShareSuccess on
 * the view only when the code is 200 and the message is empty, and any other response or an error
 * shows the same retry toast.
 */
package intimate2;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.share.ShareBean;
import com.obmetra.paradise.model_local.IntimateTogetherModel;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import intimate.IntimateViewContract;
import okhttp3.Call;

class ShareCallback extends Callback<BaseModel<ShareBean>> {
    public final IntimatePresenter presenter;

    public ShareCallback(IntimatePresenter intimatePresenter) {
        this.presenter = intimatePresenter;
    }

    @Override
    public void onError(Call call, Exception e) {
        if (e != null)
            presenter.view.showToast("分享失败请重试");
    }

    @Override
    public void onResponse(BaseModel<ShareBean> shareBeanBaseModel) {
        // A null response would throw here, since the code is read without a null check.
        if (shareBeanBaseModel.getC() == 200) {
            if (StringUtils.isNullOrEmpty(shareBeanBaseModel.getM())) {
                IntimateViewContract<IntimateTogetherModel> view = presenter.view;
                ShareBean shareBean = shareBeanBaseModel.getP();
                // Only the success signal is passed to the view, and the share bean itself is not
                // handed on.
                view.onShareSuccess();
            } else {
                presenter.view.showToast("分享失败请重试");
            }
        } else
            presenter.view.showToast("分享失败请重试");
    }
}
