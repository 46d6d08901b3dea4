/*
 * Handles the answer to a delete request for one of PrivateMomentsFragment's moments. The moment
 * object is read from fragment.moments when the callback is built. On success, that same object is
 * taken out of the shared list, the list is handed to the adapter again and the rows are redrawn.
 */
package square3;

import android.content.Context;
import android.text.TextUtils;

import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

/**
 * Removes the moment that was at position after a delete request succeeds.
 */
class PrivateMomentDeleteCallback extends Callback<BaseModel<ResultBean>> {
    public final PrivateMomentsFragment fragment;
    public final int position;
    /**
     * Declared as Object so that moments.remove(item) resolves to remove(Object), which removes by
     * equality, rather than remove(int).
     */
    private final Object item;

    public PrivateMomentDeleteCallback(PrivateMomentsFragment fragment, Context context, int position) {
        super(context);
        this.fragment = fragment;
        this.position = position;
        // position must be a valid index into moments when the callback is created; otherwise get
        // throws here.
        this.item = fragment.moments.get(position);
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(BaseModel<ResultBean> response) {
        // A non-empty message is shown and the result flag is ignored. The row is removed only
        // when the message is empty and the result is true.
        if (!TextUtils.isEmpty(response.getM())) {
            com.google.android.gms.common.internal.ToastHelper.show(response.getM() + "");
        } else if (response.getP().isResult()) {
            // Removes the item saved when the menu opened, so a shifted list loses the right row.
            fragment.moments.remove(item);
            fragment.adapter.items = fragment.moments;
            fragment.adapter.refresh();
        }
    }
}
