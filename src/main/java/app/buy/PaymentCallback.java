/*
 * Handles the reply to the payment request sent by BuyPresenterImpl, ending the loading state and
 * reporting failure to the caller's SimpleCallback through BuyPresenterImpl.notifyFailure.
 */
package app.buy;

import android.content.Context;

import com.google.gson.Gson;
import com.jalnonix.utils.P;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import buybean.PayResult;
import okhttp3.Call;

class PaymentCallback extends Callback<BaseNBean<PayResult>> {
    public final BuyPresenterImpl presenter;
    public final SimpleCallback callback;

    public PaymentCallback(BuyPresenterImpl presenter, Context context, SimpleCallback confirmResultCallback) {
        super(context, true);
        this.presenter = presenter;
        this.callback = confirmResultCallback;
    }

    @Override
    public final void onError(Call call, Exception e) {
        // Only a non-null exception produces the error toast, hides loading and reports failure.
        if (e != null) {
            presenter.buyCallback.showToast("出错了，请重试");
            presenter.buyCallback.setLoading(false);
            BuyPresenterImpl.notifyFailure(callback);
        }
    }

    @Override
    public final void onResponse(BaseNBean<PayResult> response) {
        BaseNBean response1 = (BaseNBean) response;
        presenter.buyCallback.setLoading(false);
        // Code 200 means success: the order from the payload is serialized to JSON with Gson and
        // handed to P.P. Any exception there, such as from a null payload, reports failure.
        if (response1.getC() == 200) {
            try {
                Object order = ((PayResult) response1.getP()).getOrder();
                String strOrder = new Gson().toJson(order);
                P.P(strOrder);
            } catch (Exception e) {
                BuyPresenterImpl.notifyFailure(callback);
                e.printStackTrace();
            }
        } else {
            BuyPresenterImpl.notifyFailure(callback);
        }
    }
}
