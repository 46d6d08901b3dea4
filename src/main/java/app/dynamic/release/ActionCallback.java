/*
 * Handles the HTTP result of an action request on one list item, updating the item's loading flag
 * and the presenter's view. A failed call or a response with a message calls onRefreshStarted and
 * clears the flag; a clean response with code 200 collapses the item and asks the presenter to
 * redraw it.
 */
package app.dynamic.release;

import android.text.TextUtils;

import app.dynamic.data.DynamicDataWrapper;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

import square2.SquareItem;

class ActionCallback extends Callback {
    public final SquareItem item;
    public final MomentActionPresenter loader;

    public ActionCallback(MomentActionPresenter loader, SquareItem item) {
        this.loader = loader;
        this.item = item;
    }

    /**
     * A null exception is ignored, so neither the view nor the loading flag changes.
     */
    @Override public void onError(Call call, Exception e) {
        if (e != null) {
            loader.view.onRefreshStarted();
            ((DynamicDataWrapper) item.getData()).loading = false;
        }
    }

    @Override public void onResponse(Object o) {
        BaseModel model = (BaseModel) o;
        boolean errorOccurred;
        // a non-empty message means the request failed
        if (!TextUtils.isEmpty(model.getM())) {
            loader.view.onRefreshStarted();
            errorOccurred = true;
        } else {
            errorOccurred = false;
        }
        if (errorOccurred) {
            ((DynamicDataWrapper) item.getData()).loading = false;
        } else if (model.getC() == 200) {
            item.collapse();
            loader.notifyItemChanged(item);
        } else {
            ((DynamicDataWrapper) item.getData()).loading = false;
        }
    }
}
