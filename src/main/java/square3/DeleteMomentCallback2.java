package square3;

import android.content.Context;
import android.text.TextUtils;

import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

/**
 * Removes the moment at position after a delete request succeeds.
 */
class DeleteMomentCallback2 extends Callback<BaseModel<ResultBean>> {
    public final SquareListFragment2 fragment;
    public final int position;

    public DeleteMomentCallback2(SquareListFragment2 fragment, Context context, int position) {
        super(context);
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(BaseModel<ResultBean> response) {
        BaseModel model = (BaseModel) response;
        // A non-empty message is shown and the result flag is ignored. The row is removed only
        // when the message is empty and the result is true.
        if (!TextUtils.isEmpty(model.getM())) {
            com.google.android.gms.common.internal.p_2.b(model.getM() + "");
        } else if (((ResultBean) model.getP()).isResult()) {
            // Removes by stored index. If the list shifted meanwhile, the wrong row goes or the
            // call throws.
            fragment.moments.remove(position);
            fragment.adapter.items = fragment.moments;
            fragment.adapter.refresh();
        }
    }
}
