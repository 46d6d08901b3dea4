/*
 * Applies the profile data loaded for UserSquareActivity. Both success and error stop the
 * pull-to-refresh spinner. A non-empty server message opens a confirm dialog whose confirm button
 * closes the page. A 200 code then stores check_hobby in VersionsControl, and when the payload has
 * a color it saves the bean, parses the color, tints the status bar and calls applyThemeColor.
 */
package com.obmetra.paradise.ui.activity.dynamic;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import dialog.DialogUtils;
import com.obmetra.paradise.bean.person.PersonDynamicBean;
import com.obmetra.paradise.utils.StatusBarUtils;
import com.obmetra.paradise.utils.VersionsControl;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class UserSquareDataCallback extends Callback {
    public final UserSquareActivity activity;

    public UserSquareDataCallback(UserSquareActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onError(Call call, Exception e) {
        activity.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void onResponse(Object obj) {
        BaseModel baseModel = (BaseModel) obj;
        UserSquareActivity activity = this.activity;
        activity.swipeRefreshLayout.setRefreshing(false);
        // The message check and the 200 check are independent, so a response with both shows the
        // dialog and still applies the data.
        if (!TextUtils.isEmpty(baseModel.getM())) {
            // Server message: show it and close the page once confirmed
            DialogUtils.showConfirmDialog(activity, baseModel.getM(), "确定", new FinishOnConfirmListener(this));
        }
        if (baseModel.getC() == 200) {
            VersionsControl.getInstance().setHobby(((PersonDynamicBean) baseModel.getP()).getCheck_hobby());
            // personDynamicBean and themeColor are only updated when a color is present, so the
            // activity keeps its previous values otherwise.
            if (!TextUtils.isEmpty(((PersonDynamicBean) baseModel.getP()).getColor())) {
                activity.personDynamicBean = ((PersonDynamicBean) baseModel.getP());
                // Color.parseColor accepts forms such as "#RRGGBB" and throws
                // IllegalArgumentException on an unparsable value.
                int parseColor = Color.parseColor("" + ((PersonDynamicBean) baseModel.getP()).getColor());
                activity.themeColor = parseColor;
                StatusBarUtils.setStatusBarColor(activity, parseColor);
                // themeColor and personDynamicBean are assigned before this call, so
                // applyThemeColor sees the new values.
                UserSquareActivity.applyThemeColor(activity);
            }
        }
    }
}
