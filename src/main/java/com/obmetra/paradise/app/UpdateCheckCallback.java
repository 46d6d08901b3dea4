/*
 * Handles the response of an update-and-notice request. A body whose getC() equals 4444 shows a
 * toast and broadcasts OkHttpUtils.ACTION_LOGIN_OUT, and nothing more is done. Otherwise, when a
 * holder was given, the notice payload drives dialogs on the holder's activity: a popup-notice
 * dialog first, then an update dialog.
 */
package com.obmetra.paradise.app;

import android.app.Activity;
import android.content.Intent;

import androidx.media3.session.NoticeScreenHolder;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;
import com.zhy.http.okhttp.model.UpdateAndNoticeModel;

import dialog.DialogUtils;
import okhttp3.Call;

/**升级检测回调*/
class UpdateCheckCallback extends Callback<BaseModel<UpdateAndNoticeModel>> {

    public final MyApp.UpdateListener holder;

    public UpdateCheckCallback(NoticeScreenHolder holder){ this.holder = holder;}

    @Override
    public void onResponse(BaseModel<UpdateAndNoticeModel> obj) {

        BaseModel baseModel = (BaseModel) obj;
        // This check runs before the holder check, so it applies even when no holder was given.
        if (baseModel.getC() == 4444) {
            ToastHelper.show(baseModel.getM());
            Intent intent = new Intent(OkHttpUtils.ACTION_LOGIN_OUT);
            MyApp.appInstance.sendBroadcast(intent);
            return;
        }

        if (holder == null) return;
        final Activity activity = ((NoticeScreenHolder) holder).activity;
        UpdateAndNoticeModel notice = (UpdateAndNoticeModel) baseModel.getP();
        if (notice == null) return;
        // Both dialogs can appear for one response, popups before the update dialog.
        if (!ListUtils.isEmpty(notice.getPop())) {
            DialogUtils.showPopupNotices(0, activity, notice.getPop());
        }
        if (notice.getUpdate() != null && !StringUtils.isNullOrEmpty(notice.getUpdate().getUpdateUrl())) {
            String contentImageUrl = notice.getUpdate().getContentImageUrl();
            String updateUrl = notice.getUpdate().getUpdateUrl();
            // isCanClose is negated here, so an update that cannot be closed passes true as the
            // third argument.
            DialogUtils.showUpdateDialog(activity, contentImageUrl, !notice.getUpdate().isCanClose(), updateUrl);
        }
    }

    @Override
    public void onError(Call call, Exception e) {

    }
}
