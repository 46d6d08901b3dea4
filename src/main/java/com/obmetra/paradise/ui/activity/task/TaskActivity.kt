/*
 * Hosts a task list screen: it turns on the action bar, sets the title and back button, places one
 * TaskListFragment in the root container, and shows a publish icon handled by
 * TaskPublishClickListener. The companion's checkDemand posts to the demand check endpoint and
 * passes the reply to a TaskLastCallback that holds the activity.
 */
package com.obmetra.paradise.ui.activity.task

import android.os.Bundle
import android.view.View
import androidx.media3.ui.TaskPublishClickListener
import com.obmetra.paradise.R
import com.obmetra.paradise.ui.activity.base.NewBasicActivity
import com.obmetra.paradise.ui.fragment.TaskListFragment
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.builder.PostFormBuilder
import app.config.ApiUrls
import task.contribute.TaskLastCallback

class TaskActivity : NewBasicActivity(){

    companion object {

        val defaultType = 0x000000

        //检查需求
        @JvmStatic
        fun checkDemand(activity: TaskActivity) {
            // Builds a form POST to the base URL plus the demand check path, passes null params,
            // and executes it with the callback.
            val helper: PostFormBuilder = OkHttpUtils.post()
            val url = ApiUrls.baseUrl() + "Sm/Demand/check"
            helper.url(url)
                    .params(null).build()
                    .execute(TaskLastCallback(activity))
        }

    }

    var fragment: TaskListFragment? = null

    val tabIndex = 1

    val mFragment: TaskListFragment? get() = fragment

    val mTabIndex: Int get() = tabIndex

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        useActionBar = true
        setContentView(R.layout.taks_activity_layout)
        setTitleText("寻欢")

        setupBackButton()
        applyStatusBarDarkMode()
        // A fragment already in the container is looked up first, so a recreated activity reuses
        // the restored fragment instead of adding a second one.
        if (fragment == null) {
            fragment = supportFragmentManager.findFragmentById(R.id.rootView) as? TaskListFragment
        }
        if (fragment == null) {
            fragment = TaskListFragment()
            // commitAllowingStateLoss lets this add go through even after the activity's state has
            // been saved.
            supportFragmentManager.beginTransaction().add(R.id.rootView, fragment!!).commitAllowingStateLoss()
        }
        rightIcon.setImageResource(R.drawable.publishing_task)
        rightIcon.visibility = View.VISIBLE
        rightIcon.setOnClickListener(TaskPublishClickListener(this, 2))

    }
}
