/*
 * Edits four profile tags: status, orientation, constellation and occupation. Each appears as a
 * four-column grid of tags next to a text label. onCreate first copies the other_info of the
 * PersonDynamicBean passed under "jump_intent" into a fresh UpdateUserInfoModel. It then posts to
 * Sm/Circle/userOtherInfo, with OtherInfoCallback handling the reply. Each grid gets its own pick
 * listener, and the title bar's save text sends clicks to DispatchClickListener with code 1. The
 * public lateinit views and adapters are unset until onCreate assigns them; reading one earlier
 * throws.
 */
package com.obmetra.paradise.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obmetra.paradise.R
import app.analytics.events.RequestHelper
import app.chat.message.DispatchClickListener
import app.adapter.TagAdapter
import app.config.ApiUrls
import com.obmetra.paradise.bean.person.PersonDynamicBean
import com.obmetra.paradise.bean.userhome.UpdateUserInfoModel
import com.obmetra.paradise.ui.activity.base.NewBasicActivity
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.builder.PostFormBuilder
import java.util.HashMap

class UserInformationActivity : NewBasicActivity() {
    lateinit var statusRecycler: RecyclerView
    lateinit var sexualRecycler: RecyclerView
    lateinit var constellationRecycler: RecyclerView
    lateinit var occupationRecycler: RecyclerView

    lateinit var constellationText: TextView
    lateinit var orientationText: TextView
    lateinit var statusText: TextView
    lateinit var occupationText: TextView

    lateinit var statusAdapter: TagAdapter
    lateinit var sexualAdapter: TagAdapter
    lateinit var constellationAdapter: TagAdapter
    lateinit var occupationAdapter: TagAdapter

    @JvmField var userInfoModel: UpdateUserInfoModel? = null
    /**
     * Null when the starting intent has no "jump_intent" extra, in which case the model keeps its
     * defaults.
     */
    var personDynamicBean: PersonDynamicBean? = null

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_user_infomation, null)
        setLayoutViewWithTitle(view, "个人信息")
        setupBackButton()
        applyStatusBarDarkMode()
        // This must be read before the other_info step below, which copies from it.
        personDynamicBean = intent.getParcelableExtra("jump_intent")
        userInfoModel = UpdateUserInfoModel()
        constellationText = findViewById<TextView>(R.id.tvConstellation)
        orientationText = findViewById<TextView>(R.id.tvOrientation)
        statusText = findViewById<TextView>(R.id.tvStatus)
        occupationText = findViewById<TextView>(R.id.tvOccupation)
        statusRecycler = findViewById<RecyclerView>(R.id.recycle_status)
        sexualRecycler = findViewById<RecyclerView>(R.id.recycle_sexual)
        constellationRecycler = findViewById<RecyclerView>(R.id.recycle_constellation)
        occupationRecycler = findViewById<RecyclerView>(R.id.recycle_occupation)

        rightText.visibility = View.VISIBLE
        rightText.textSize = 17f
        rightText.text = "保存"
        // Save clicks go to DispatchClickListener, which receives this activity and code 1.
        rightText.setOnClickListener(DispatchClickListener(this, 1))

        statusRecycler.layoutManager = GridLayoutManager(this, 4)
        sexualRecycler.layoutManager = GridLayoutManager(this, 4)
        constellationRecycler.layoutManager = GridLayoutManager(this, 4)
        occupationRecycler.layoutManager = GridLayoutManager(this, 4)
        // Each non-null field of other_info replaces the model's value, and absent fields keep the
        // defaults. For example, an other_info with only occupation set changes only occupation.
        val otherInfoModel: PersonDynamicBean.OtherInfoModel? =
            if (personDynamicBean != null) personDynamicBean!!.other_info else null
        if (otherInfoModel != null) {
            if (otherInfoModel.occupation != null && userInfoModel != null) {
                userInfoModel!!.occupation = otherInfoModel.occupation!!
            }
            if (otherInfoModel.status != null && userInfoModel != null) {
                userInfoModel!!.status = otherInfoModel.status!!
            }
            if (otherInfoModel.constellation != null && userInfoModel != null) {
                userInfoModel!!.constellation = otherInfoModel.constellation!!
            }
            if (otherInfoModel.orientation != null && userInfoModel != null) {
                userInfoModel!!.orientation = otherInfoModel.orientation!!
            }
        }

        statusAdapter = TagAdapter(this)
        sexualAdapter = TagAdapter(this)
        constellationAdapter = TagAdapter(this)
        occupationAdapter = TagAdapter(this)
        statusRecycler.adapter = statusAdapter
        sexualRecycler.adapter = sexualAdapter
        constellationRecycler.adapter = constellationAdapter
        occupationRecycler.adapter = occupationAdapter
        // One decoration instance is shared by all four lists, so its topOffset applies to every
        // list.
        val decoration = TopSpaceDecoration()
        decoration.topOffset = 26
        statusRecycler.addItemDecoration(decoration)
        sexualRecycler.addItemDecoration(decoration)
        constellationRecycler.addItemDecoration(decoration)
        occupationRecycler.addItemDecoration(decoration)

        // The map is empty, so params adds no form fields of its own.
        val params = HashMap<String, String>()

        val builder: PostFormBuilder = OkHttpUtils.post().params(params)
        val baseUrl = ApiUrls.baseUrl
        // The adapters and views are assigned before this call, so anything OtherInfoCallback
        // reads from them is already set.
        RequestHelper.buildPostRequest(StringBuilder(), "Sm/Circle/userOtherInfo", builder)
            .execute(OtherInfoCallback(this))


        // Picks in each list go to a dedicated listener holding this activity; sexualAdapter's
        // picks go to OrientationListener.
        statusAdapter.options = StatusListener(this)
        sexualAdapter.options = OrientationListener(this)
        constellationAdapter.options = ConstellationListener(this)
        occupationAdapter.options = OccupationListener(this)


    }

}
