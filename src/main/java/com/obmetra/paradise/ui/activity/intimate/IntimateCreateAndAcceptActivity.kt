/*
 * Builds a screen that holds a create view and an accept view. onCreate inflates the layout, sets
 * the titled bar with a back button, and wraps two sub-containers in CloseCodeView and
 * IntimateInviteView. It then requests the intimate info through an IntimateResultCallback that
 * holds this activity, and attaches the share listener to the share button. ShareCallback takes a
 * share reply and shows a retry toast when the request fails.
 */
package com.obmetra.paradise.ui.activity.intimate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.intimate.CloseCodeView
import app.intimate.DismissClickListener
import app.intimate.IntimateClickListener
import app.intimate.IntimateInviteView
import app.intimate.IntimateResultCallback
import com.google.android.gms.common.internal.ToastHelper
import com.jalnonix.utils.StringUtils
import com.obmetra.paradise.R
import com.obmetra.paradise.bean.share.ShareBean
import com.obmetra.paradise.server.ServerApi
import com.obmetra.paradise.ui.activity.base.NewBasicActivity
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseModel
import okhttp3.Call

class IntimateCreateAndAcceptActivity : NewBasicActivity() {

    companion object {

        val defaultType = 0x000
    }

    var createHolder: CloseCodeView? = null

    var acceptHolder: IntimateInviteView? = null

    //分享回调
    val shareClickListener = IntimateClickListener(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutView = LayoutInflater.from(this).inflate(R.layout.intimate_activity_layout, null)
        statusBarApplied = true
        setLayoutViewWithTitle(layoutView, "邀请中意的Ta")
        applyStatusBarDarkMode()
        dividerView.visibility = View.GONE
        leftButton.setBackgroundResource(R.drawable.title_back)
        leftButton.setOnClickListener(DismissClickListener(this, 0))

        // Both holders wrap sub-containers of the inflated layout, so the layout must hold
        // createViewHolder and acceptViewHolder as ViewGroups or these casts throw.
        createHolder = CloseCodeView(layoutView.findViewById(R.id.createViewHolder) as ViewGroup)
        acceptHolder = IntimateInviteView(layoutView.findViewById(R.id.acceptViewHolder) as ViewGroup, this)
        ServerApi.fetchIntimateInfo(IntimateResultCallback(this))
        layoutView.findViewById<TextView>(R.id.shareButton).setOnClickListener(shareClickListener)
    }

    class ShareCallback(val activity : IntimateCreateAndAcceptActivity) : Callback<BaseModel<ShareBean>>(activity){
        override fun onError(call: Call, e: java.lang.Exception?) {
            // The toast shows only when an exception object is passed in.
            if(e != null){
                ToastHelper.show("分享失败请重试")
            }
        }

        override fun onResponse(response: BaseModel<ShareBean>) {
            // With code 200 and an empty message, the payload is read into a local. With code 200
            // and a non-empty message, nothing happens. Any other code shows the retry toast.
            if(response.c == 200){
                if(StringUtils.isNullOrEmpty(response.m)){
                    val shareBean: ShareBean = response.p
                }
            }else{
                ToastHelper.show("分享失败请重试")
            }
        }

    }
}
