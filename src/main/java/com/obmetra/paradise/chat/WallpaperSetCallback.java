/*
 * Finishes setting a chat wallpaper. A transport error with a non-null exception shows a failure
 * toast. A reply that passes isSucceed and has a true result reveals the activity's wallpaper
 * view, loads the parent's imageUrl into it and shows a success toast. Any other reply changes
 * nothing.
 */
package com.obmetra.paradise.chat;

import android.view.View;

import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;
import com.google.android.gms.common.internal.ToastHelper;

import image.ImageLoadHelper;
import okhttp3.Call;

class WallpaperSetCallback extends Callback<BaseModel<ResultBean>> {
    private final WallpaperPickListener parent;

    public WallpaperSetCallback( WallpaperPickListener parent ) {
        this.parent = parent;
    }

    @Override
    public final void onError(Call call, Exception e) {
        if (e != null) {
            ToastHelper.show("壁纸设置失败，请重试");
        }
    }

    @Override
    public final void onResponse(BaseModel<ResultBean> response) {
        BaseModel _baseModel = (BaseModel) response;
        if (OkHttpUtils.isSucceed(_baseModel) && ((ResultBean) _baseModel.getP()).isResult()) {
            parent.activity.wallpaperView.setVisibility(View.VISIBLE);
            // The image shown is the imageUrl kept by WallpaperPickListener, not the uploaded url
            // sent to the server; "!500" is passed unchanged to ImageLoadHelper.
            ImageLoadHelper.displayImage(parent.activity, parent.activity.wallpaperView, parent.imageUrl, "!500");
            ToastHelper.show("壁纸设置成功");
        }
    }
}
