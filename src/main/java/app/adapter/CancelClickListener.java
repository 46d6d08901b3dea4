/*
 * An HTTP callback that always closes the loading dialog, whatever the outcome. It then shows a
 * fixed network-failure toast on error, or the server's message on a reply.
 */
package app.adapter;

import android.content.Context;

import com.google.android.gms.common.internal.ToastHelper;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import kotlin.jvm.internal.Ref;
import loading.dialog.LoadingDialog;
import okhttp3.Call;

/**
 * The reply of the identity card request (sm/user/getIdCard): closes the loading dialog the menu
 * entry showed and tells the user the server's message.
 */
public final class CancelClickListener extends Callback<BaseModel<Object>> {
    /**
     * Read through the Ref only when the reply arrives, so element must already hold the dialog by
     * then.
     */
    public final Ref.ObjectRef<LoadingDialog> loadingDialog;
    public final Context context;

    public CancelClickListener(Ref.ObjectRef<LoadingDialog> loadingDialog, Context context) {
        this.loadingDialog = loadingDialog;
        this.context = context;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The dialog is closed before the toast, on both the error path and the reply path.
        loadingDialog.element.dismiss();
        ToastHelper.show("请求失败，请检查网络");
    }

    @Override
    public void onResponse(BaseModel<Object> response) {
        loadingDialog.element.dismiss();
        // A null reply still closes the dialog but shows no toast.
        if (response != null) {
            ToastHelper.show(response.getM());
        }
    }
}
