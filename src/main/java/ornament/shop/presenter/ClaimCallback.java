/*
 * Handles the server reply to a claim request sent by OrnamentShopPresenter.submitAction, updating
 * the presenter's shared state and its activity. A failed request shows a retry toast. A 200 reply
 * with a successful ActionResult marks the selected item ACTION_ALREADY_GET and redraws the list
 * and preview, while an unsuccessful result shows a failure toast.
 */
package ornament.shop.presenter;

import app.config.ApiUrls;

import shop.model.ActionResult;
import shop.model.OrnamentPanelData;

import com.obmetra.paradise.module.shop.ShoppingOrnamentActivity;
import com.obmetra.paradise.module.shop.contract.OrnamentShopContract;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class ClaimCallback extends Callback<BaseModel<ActionResult>> {

    public ClaimCallback(OrnamentShopPresenter ornamentShopPresenter) {
        this.presenter = ornamentShopPresenter;
    }

    /**
     * Presenter whose state and view are read when the reply arrives; view may be null by then, so
     * each use is checked.
     */
    public final OrnamentShopPresenter presenter;

    @Override
    public void onError(Call call, Exception e) {
        if (e != null) {
            if (presenter.view != null) {
                ((ShoppingOrnamentActivity) presenter.view).showToast("出错了！请重试");
            }
        }
    }

    @Override
    public void onResponse(BaseModel<ActionResult> o) {
        BaseModel response = (BaseModel) o;
        int code = response.getC();
        String host = ApiUrls.apiHost;
        // Replies with any other code are ignored, with no toast and no state change.
        if (code == 200) {
            boolean result = ((ActionResult) response.getP()).isSuccess();
            if (result) {
                if (presenter.view != null) {
                    ((ShoppingOrnamentActivity) presenter.view).showToast("领取成功");
                }
                OrnamentPanelData ornamentData = presenter.state;
                ornamentData.selectedItem.setActionType(OrnamentShopContract.ACTION_TYPE.ACTION_ALREADY_GET.getValue());
                if (presenter.view != null) {
                    ((ShoppingOrnamentActivity) presenter.view).refreshAdapter();
                    ((ShoppingOrnamentActivity) presenter.view).showWearPreview(ornamentData);
                }
            } else if (presenter.view != null) {
                ((ShoppingOrnamentActivity) presenter.view).showToast("领取失败");
            }
        }
    }
}
