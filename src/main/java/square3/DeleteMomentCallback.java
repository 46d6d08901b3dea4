/*
 * Handles the server's reply to a delete-moment request sent from the recommend list's popup. A
 * non-empty message in the reply is shown as a toast and nothing else changes. Otherwise, if the
 * result flag is true, a refresh broadcast goes out, the captured row is dropped from the
 * fragment's list and the adapter is redrawn. Network errors are ignored.
 */
package square3;

import android.content.Intent;
import android.text.TextUtils;

import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class DeleteMomentCallback extends Callback<BaseModel<ResultBean>> {
    public final SquareRecommendFragment fragment;
    public final int position;
    /**
     * Declared as Object, so the later squareList.remove(item) picks remove(Object) and drops this
     * bean, not whatever row now sits at position.
     */
    private final Object item;

    public DeleteMomentCallback(SquareRecommendFragment fragment, int i) {
        this.fragment = fragment;
        this.position = i;
        // Read when the callback is built, which is when the delete request is posted, so it is
        // the row at that index at that moment.
        this.item = fragment.squareList.get(i);
    }

    @Override
    public final void onError(Call call, Exception exception) {
    }

    @Override
    public final void onResponse(BaseModel<ResultBean> o) {
        BaseModel baseModel = (BaseModel) o;
        if (!TextUtils.isEmpty(baseModel.getM())) {
            com.google.android.gms.common.internal.ToastHelper.show("" + baseModel.getM());
        } else if (((ResultBean) baseModel.getP()).isResult()) {
            int mode = SquareRecommendFragment.DEFAULT_MODE;
            SquareRecommendFragment squareRecommendFragment = this.fragment;
            Intent intent = new Intent("refrensh_square_date");
            // The broadcast is skipped when the fragment has no context, but the list update below
            // still runs.
            if (squareRecommendFragment.getContext() != null) {
                squareRecommendFragment.getContext().sendBroadcast(intent);
            }
            // Removes the item saved when the menu opened, not by moment id.
            squareRecommendFragment.squareList.remove(this.item);
            squareRecommendFragment.adapter.items = squareRecommendFragment.squareList;
            squareRecommendFragment.adapter.notifyDataSetChanged();
        }
    }
}
