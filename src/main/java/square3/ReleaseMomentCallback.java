/*
 * Handles the server's reply to the request that makes a moment public. Any message is toasted,
 * and a true result removes the row at the stored position from the fragment's list and refreshes
 * its adapter.
 */
package square3;

import android.content.Context;
import android.text.TextUtils;

import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

/**
 * 发布动态
 */
class ReleaseMomentCallback extends Callback<BaseModel<ResultBean>> {
    public final PrivateMomentsFragment fragment;
    /**
     * Index of the moment when the request was sent; removal uses it unchanged when the reply
     * arrives.
     */
    public final int position;

    public ReleaseMomentCallback(PrivateMomentsFragment fragment, Context context, int position) {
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
        // The server message is shown whenever there is one. Unlike PrivateMomentDeleteCallback, a
        // message does not stop the removal below.
        if (!TextUtils.isEmpty( model.getM())) {
            com.google.android.gms.common.internal.ToastHelper.show(model.getM() + "");
        }
        if (((ResultBean) model.getP()).isResult()) {
            fragment.moments.remove(position);
            // Points the adapter at the updated list before refresh() redraws it.
            fragment.adapter.items = fragment.moments;
            fragment.adapter.refresh();
        }
    }
}
