/*
 * Handles the server reply to an action on one moment. An error with an exception, or a false
 * result, reports a refresh failure to the presenter's view. A true result records a play count,
 * refreshes the moment, marks its wrapper as displayed and asks the presenter to reload the list,
 * with an ItemActionCallback acting once the reload completes.
 */
package app.dynamic.release;

import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import square2.SquareItem;
import app.dynamic.data.DynamicDataWrapper;

import okhttp3.Call;

class MomentRequestCallback extends Callback<BaseModel<ResultBean>> {
    public final MomentActionPresenter presenter;
    public final SquareItem moment;

    public MomentRequestCallback(MomentActionPresenter presenter, SquareItem moment) {
        this.presenter = presenter;
        this.moment = moment;
    }

    @Override
    public final void onError(Call call, Exception e) {
        if (e != null) {
            presenter.view.onRefreshFailed();
        }
    }

    @Override
    public final void onResponse(BaseModel<ResultBean> response) {
        BaseModel t = response;
        boolean updated = ((ResultBean) t.getP()).isResult();
        if (updated) {
            SquareItem moment = this.moment;
            MomentActionPresenter presenter = this.presenter;

            presenter.recordPlayCount(moment);

            moment.refresh();
            // The cast fails when the moment's data is not a DynamicDataWrapper; that failure is
            // swallowed so the list reload below still runs.
            try {
                ((DynamicDataWrapper) moment.getData()).display = true;
            } catch (Exception e) {
                // ignore
            }
            presenter.requestList(presenter.extraParams, false, new ItemActionCallback(this));
        } else {
            t.getM();
            presenter.view.onRefreshFailed();
        }
    }
}
