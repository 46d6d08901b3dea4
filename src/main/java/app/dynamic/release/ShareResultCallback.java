/*
 * Completes a share after the server reports it: when the ResultBean says true, the view is told
 * the post was shared, using the ShareBean kept from the share-info step.
 */
package app.dynamic.release;

import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.bean.share.ShareBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

import square2.SquareItem;

class ShareResultCallback extends Callback<BaseModel<ResultBean>> {

    public final SquareItem item;
    public final MomentActionPresenter loader;
    public final ShareBean share;

    public ShareResultCallback(MomentActionPresenter loader, SquareItem item, ShareBean share) {
        this.loader = loader;
        this.item = item;
        this.share = share;
    }

    @Override public void onError(Call call, Exception e) {
        if (e != null) {
            loader.view.onRefreshStarted();
        }
    }

    @Override public void onResponse(BaseModel<ResultBean> o) {
        BaseModel model = (BaseModel) o;
        ResultBean resultBean = (ResultBean) model.getP();
        // A null result or a false flag does nothing, unlike onError, which refreshes the view.
        if (resultBean != null && resultBean.isResult()) {
            loader.view.onPostShared(item, share);
        }
    }
}
