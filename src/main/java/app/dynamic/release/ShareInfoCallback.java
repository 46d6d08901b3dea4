/*
 * Handles the response to a request for a post's share data. A code-200 response with no message
 * yields a ShareBean. If its success part names an HTTP interface, that path is posted with its
 * params and ShareResultCallback finishes the share; otherwise the view is told at once that the
 * post was shared. Errors and all other responses call onRefreshStarted.
 */
package app.dynamic.release;

import app.config.ApiUrls;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.share.ShareBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

import square2.SquareItem;

class ShareInfoCallback extends Callback<BaseModel<ShareBean>> {

    public final SquareItem item;
    public final MomentActionPresenter loader;

    public ShareInfoCallback(MomentActionPresenter loader, SquareItem item) {
        this.loader = loader;
        this.item = item;
    }

    @Override public void onError(Call call, Exception e) {
        if (e != null) {
            loader.view.onRefreshStarted();
        }
    }

    @Override public void onResponse(BaseModel<ShareBean> o) {
        BaseModel model = (BaseModel) o;
        // The code field is read directly, and an empty message is also required; if either check
        // fails, the view is refreshed.
        if (model.c == 200) {
            if (StringUtils.isNullOrEmpty(model.getM())) {
                ShareBean shareBean = (ShareBean) model.getP();
                // report the share to the server first when an interface is given
                if (shareBean.getSuccess().getHttpInterface() != null &&  StringUtils.nullToEmpty(shareBean.getSuccess().getHttpInterface()).length() > 0) {
                    // The request is tagged with the presenter's context, and the interface path
                    // is appended directly to ApiUrls.getBaseUrl() with no separator added.
                    OkHttpUtils.post().tag(loader.context)
                        .url(ApiUrls.getBaseUrl() + shareBean.getSuccess().getHttpInterface())
                        .params(shareBean.getSuccess().getParams())
                        .build()
                        .execute(new ShareResultCallback(loader, item, shareBean));
                } else {
                    loader.view.onPostShared(item, shareBean);
                }
            } else {
                loader.view.onRefreshStarted();
            }
        } else {
            loader.view.onRefreshStarted();
        }
    }
}
