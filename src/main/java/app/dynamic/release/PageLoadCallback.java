/*
 * Handles the reply to a list page request from MomentActionPresenter.requestList. On a 200 reply
 * with an empty getM(), it stores page_info in the presenter and then passes the reply, the append
 * flag and a ResultForwarder to SquareListCallback through ServerApi.submit. Errors, a null reply
 * and a 200 reply with a non-empty getM() all end the refresh and call onRefreshStarted, plus
 * setRefreshing(true) while no list exists yet. Only errors and null replies report (0, -1, 0) to
 * the optional callback. A non-200 reply only ends the refresh.
 */
package app.dynamic.release;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.square.CircleSquareBean;
import com.obmetra.paradise.server.ServerApi;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class PageLoadCallback extends Callback<BaseModel<CircleSquareBean>> {

    public final MomentActionPresenter presenter;
    /**
     * May be null, which is what requestList receives from every paging method. It is stored as a
     * SimpleCallback, so it is used only through onResult.
     */
    public final SimpleCallback callback;
    /**
     * Comes from requestList's isHistory flag: false from refresh, true from loadMore and
     * loadNextPage.
     */
    public final boolean append;

    public PageLoadCallback(MomentActionPresenter presenter,
                            ItemActionCallback callback,
                            boolean append) {
        this.presenter = presenter;
        this.callback = callback;
        this.append = append;
    }

    @Override
    public void onError(Call call, Exception e) {
        if (e != null) {
            MomentActionPresenter current = presenter;
            current.view.onRefreshFinished();
            current.view.onRefreshStarted();
            if (current.moments == null) {
                current.view.setRefreshing(true);
            }

            SimpleCallback callback = this.callback;
            if (callback != null) {
                callback.onResult(0, -1, 0);
            }
        }
    }

    @Override
    public void onResponse(BaseModel<CircleSquareBean> response) {
        BaseModel<CircleSquareBean> targetModel = response;
        MomentActionPresenter current = presenter;
        if (targetModel != null) {
            if (targetModel.getC() == 200) {
                if (!StringUtils.isNullOrEmpty(targetModel.getM())) {
                    current.view.onRefreshFinished();
                    current.view.onRefreshStarted();
                    if (current.moments == null) {
                        current.view.setRefreshing(true);
                    }
                    return;
                }

                // pageInfo is written before the list is processed, so the next loadMore or
                // loadNextPage sends this value.
                String pageInfo = targetModel.getP().getPage_info();
                current.pageInfo = pageInfo;

                ServerApi.submit(new SquareListCallback(
                        new ResultForwarder(this),
                        current,
                        targetModel,
                        append
                ));
            } else {
                current.view.onRefreshFinished();
            }
        } else {
            current.view.onRefreshFinished();
            current.view.onRefreshStarted();
            if (current.moments == null) {
                current.view.setRefreshing(true);
            }

            SimpleCallback callback = this.callback;
            if (callback != null) {
                callback.onResult(0, -1, 0);
            }
        }
    }

}
