/*
 * Shows the ad screen when the app comes back to the foreground after staying in the background
 * for at least the shared ad bean's delay. onBackground stamps PUtilsImp.adBean with the pause
 * time. onForeground measures the gap, resets the stamp to -1 and starts AdActivity if the gap is
 * long enough.
 */
package com.obmetra.paradise.server

import android.app.Activity
import android.content.Context
import android.content.Intent
import applifecycle.AppStateTracker.AppLifecycleListener
import com.jalnonix.utils.view_util.EDLog
import com.obmetra.paradise.bean.adverisbean.AdveristBean
import com.obmetra.paradise.ui.activity.AdActivity
import contextcheck.isContextAlive

class AdForegroundListener constructor(val context: Context) : AppLifecycleListener {
    override fun onBackground() {
        //当前程序切换到后台
        EDLog.d("当前程序切换到后台")
        val adBean = PUtilsImp.adBean
        adBean?.let {
            it.pausedTime = System.currentTimeMillis()
        }
    }

    /**
     * 当前程序切换到前台
     */
    override fun onForeground() {
        EDLog.d("当前程序切换到前台")
        val currentTimeMillis = System.currentTimeMillis()
        val adBean = PUtilsImp.adBean ?: return
        // -1 means there is no pending background stamp, for example a foreground event with no
        // earlier onBackground.
        if (adBean.pausedTime == -1L) return
        val diff = (currentTimeMillis - adBean.pausedTime)
        // For example, paused at 10000, resumed at 15000, delay 3000: diff 5000 >= 3000, so the ad
        // starts.
        if (diff >= adBean.delay) {
            adBean.pausedTime = -1
            val userContext = context.applicationContext
            val currentUserAd = PUtilsImp.adBean
            if (isContextAlive(userContext) && (userContext !is Activity || !userContext.isFinishing) && currentUserAd != null) {
                val intent = Intent()
                intent.setClass(userContext, AdActivity::class.java)
                // NEW_TASK is needed because the application context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                userContext.startActivity(intent)
            }
        } else {
            adBean.pausedTime = -1
        }
    }
}
