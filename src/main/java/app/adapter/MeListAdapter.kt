/*
 * Drives the profile screen list from one items list of MeFragmentDataModel: position 0 is a
 * user-info header and every later position is a menu entry. The header shows four counters with
 * badges and the user's profile details, starts an asynchronous hobby-icon load, and hands its
 * clicks to ItemClickListener and UserHomeClickListener. Menu entries show an icon and title. On
 * click they either dispatch their module id through handleMenuAction or open a web page. The
 * companion holds the launch helpers that the listeners and callbacks in this package share.
 */
package app.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.config.ApiUrls
import app.databinding.BaseItemBinding
import app.databinding.MainBinding
import com.dratafen.route.Router
import com.jalnonix.utils.view_util.MyOnClickListener
import com.obmetra.paradise.R
import com.obmetra.paradise.bean.MeFragmentDataModel
import com.obmetra.paradise.server.ServerApi
import com.obmetra.paradise.ui.activity.SettingActivity
import com.obmetra.paradise.ui.activity.VideoAuthActivity
import com.obmetra.paradise.ui.activity.WebViewActivity
import com.obmetra.paradise.ui.activity.test_speed.TestSpeedActivity
import com.obmetra.paradise.utils.BadgeUtils
import com.obmetra.paradise.utils.ProfileViewHelper
import com.zhy.http.okhttp.OkHttpUtils
import loading.dialog.LoadingDialog
import image.ImageLoadHelper
import kotlin.jvm.internal.Ref
import navigation.ProfileNavigator
import org.lucasr.twowayview.widget.StaggeredGridLayoutManager

class MeListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * When this is null the count is zero and the safe calls in binding leave views untouched. A
     * non-null list must still cover every bound position.
     */
    var items: MutableList<MeFragmentDataModel>? = null


    /**
     * Inflates the header layout for view type 1 and the child layout for any other type, and
     * attaches a data binding to each holder. Badges are built on the fans and visitors count
     * texts. The visitors text is asserted non-null, so the header layout must contain it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View
        return if (viewType == 1) {
            itemView = LayoutInflater.from(parent.context).inflate(R.layout.me_user_info_view, parent, false)
            UserInfoViewHolder(itemView).let {
                val binding = DataBindingUtil.bind<MainBinding>(itemView!!)
                it.binding = binding
                binding?.firstItemBinding?.secondText?.let { text ->
                    it.fansBadge = BadgeUtils.createBadge(text,3f)
                }
                it.guestBadge = BadgeUtils.createBadge(binding?.fourthItemBinding?.secondText!!,6f)
                it
            }
        } else  {
            itemView = LayoutInflater.from(parent.context).inflate(R.layout.me_user_info_child_view, parent, false)
            ChildViewHolder(itemView).let {
                val binding = DataBindingUtil.bind<BaseItemBinding>(itemView!!)
                it.binding = binding
                it
            }
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 gets type 1 (header); every other position gets type 2 (menu entry).
        return if (position == 0) 1 else 2
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when(getItemViewType(position)){
            1 ->{
                (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).apply{
                    span = 1
                }
                holder as UserInfoViewHolder
                val binding = holder?.binding
                binding?.secondItemBinding?.firstText?.text = "关注"
                binding?.firstItemBinding?.firstText?.text = "粉丝"
                binding?.fourthItemBinding?.firstText?.text = "访客"
                binding?.thirdItemBinding?.firstText?.text = "群聊"
                // The group cell container is shown only when the config's group_switch is on.
                // getConfig must return non-null here or the assertion throws.
                val serverConfig = ServerApi.getConfig()
                binding?.containerLayout?.visibility = if(serverConfig!!.group_switch){
                    View.VISIBLE
                }else{ View.GONE }


                binding?.secondItemBinding?.secondText?.text = items?.get(position)?.followCount
                binding?.firstItemBinding?.secondText?.text = items?.get(position)?.fansCount
                binding?.fourthItemBinding?.secondText?.text = items?.get(position)?.guestCount
                binding?.thirdItemBinding?.secondText?.text = items?.get(position)?.groupCount

                // A positive fansRedDotCount, for example 3, calls b(false) and then a(3) on the
                // fans badge. Zero or a missing item calls only b(true).
                val mFansUnReadCount: Int = items?.get(position)?.fansRedDotCount ?: 0
                if (mFansUnReadCount > 0) {
                    holder.fansBadge?.b(false)
                    holder.fansBadge?.a(mFansUnReadCount)
                } else {
                    holder.fansBadge?.b(true)
                }
                // Same pattern as the fans badge, except any positive guestRedDotCount passes -1
                // to a rather than the count.
                val callerUnReadCount: Int = items?.get(position)?.guestRedDotCount ?: 0
                if (callerUnReadCount > 0) {
                    holder.guestBadge?.b(false)
                    holder.guestBadge?.a(-1)
                } else {
                    holder.guestBadge?.b(true)
                }

                // Profile fields, the hobby load and all header click listeners are bound only
                // when the item carries a userInfoBean.
                items?.get(position)?.userInfoBean?.let {userInfo->
                    binding?.avatarBinding?.nicknameText?.text = userInfo.nickname
                    binding?.avatarBinding?.signText?.text = userInfo.signature
                    binding?.avatarBinding?.avatarView?.setData(userInfo.avatar,userInfo.wear)

                    val rootBinding = binding?.avatarBinding?.vipIconBinding
                    ProfileViewHelper.bindUserInfo(holder.itemView.context as Activity,rootBinding?.ageBackground,rootBinding?.genderImage,rootBinding?.userAge,rootBinding?.level,null, userInfo,false)
                    ImageLoadHelper.displayImage(rootBinding?.vipIcon?.context,rootBinding?.vipIcon, userInfo.vip_image, null)


                    // A new resource request is made on each bind. Its callback writes into this
                    // holder's binding with the userInfo captured here.
                    ServerApi.loadResources(HobbyLoadCallback(view,holder,userInfo))

                    view.setOnClickListener(UserHomeClickListener())

                    // One listener serves all four cells and keeps this position so it can reset
                    // the right item's red-dot counts.
                    val itemClickListener = ItemClickListener(holder,this,position)
                    binding?.secondItemBinding?.root?.setOnClickListener(itemClickListener)
                    binding?.firstItemBinding?.root?.setOnClickListener(itemClickListener)
                    binding?.fourthItemBinding?.root?.setOnClickListener(itemClickListener)
                    binding?.thirdItemBinding?.root?.setOnClickListener(itemClickListener)
                }

            }
            2->{
                holder as ChildViewHolder
                val binding = holder.binding
                // Every entry first gets res_id, with 0 when absent. Only entries whose isLocal is
                // exactly false then load icon_url over it; true, null or a missing item keep
                // res_id.
                when(true){
                    (items?.get(position)?.isLocal== false) ->{
                        binding?.icon?.let {
                            it.setImageResource(
                                items?.get(position)?.viewModel?.res_id ?: 0
                            )


                        }
                        ImageLoadHelper.displayImage(
                            binding?.icon?.context,
                            binding?.icon, items?.get(position)?.viewModel?.icon_url?:"", null)
                    }

                    else -> {
                        binding?.icon?.let {
                            it.setImageResource(
                                items?.get(position)?.viewModel?.res_id ?: 0
                            )
                        }
                    }
                }

                binding?.title?.text = items?.get(position)?.viewModel?.title
                // Items are read by position when tapped, not at bind time, so the click sees the
                // list as it is then.
                binding?.container?.setOnClickListener(object :MyOnClickListener(){
                    override fun onPreventQuickClick(v: View) {
                        when(true){
                            (items?.get(position)?.viewModel?.is_h5 ?: "" == 0) ->{

                                // Only module ids 1 through 12 reach handleMenuAction; 0, a
                                // missing id or anything larger does nothing.
                                val menuId = items?.get(position)?.viewModel?.module_id?: 0
                                if (menuId > 0 && menuId < 13 ){
                                    handleMenuAction(this@MeListAdapter,
                                        items?.get(position)?.viewModel?.module_id,
                                        v.context)
                                }
                            }
                            else->{
                                // Module 4 opens the same level route that handleMenuAction uses
                                // for 4. Other modules open WebViewActivity with the item's title
                                // and url.
                                if(items?.get(position)?.viewModel?.module_id == 4){
                                    Router.getInstance().route( v.context,"localwebview://path=h5/index.html#/pages/level/index&title=我的等级&package_id=3&is_game=0&hide_navgation=1").onAction()
                                } else {
                                    val intent = Intent(v.context, WebViewActivity::class.java)
                                    intent.putExtra(
                                        "title_name",
                                        items?.get(position)?.viewModel?.title ?: ""
                                    )
                                    // A web entry other than module 4 must carry a module_id, or
                                    // this assertion throws.
                                    val moduleId = items?.get(position)?.viewModel?.module_id!!
                                    val service = ServerApi.getSpHelper()
                                    // A failed read of the map under "11112" is swallowed and
                                    // handled like a missing map.
                                    var all: HashMap<Any, Any>? = null
                                    try {
                                        val key = "11112"
                                        all = service[key, HashMap::class.java] as HashMap<Any, Any>?
                                    } catch (_: Exception) {
                                    }

                                    // Remove this module from the map stored under "11112"
                                    all?.remove(moduleId)
                                    // The key is cleared when the map is empty or missing;
                                    // otherwise the reduced map is written back. For example, a
                                    // map holding ids 5 and 7 is stored again with only 7 after
                                    // tapping module 5.
                                    if (all != null) {
                                        if (all.size == 0) {
                                            service.clear("11112")
                                        } else {
                                            service.put("11112", all)
                                        }
                                    } else {
                                        service.clear("11112")
                                    }
                                    intent.putExtra(
                                        "webview_url",
                                        items?.get(position)?.viewModel?.url ?: ""
                                    )
                                    // Plain startActivity here, unlike the companion helpers.
                                    v.context.startActivity(intent)
                                }
                            }
                        }

                    }

                })
            }
            else -> {
                holder as EmptyViewHolder
                throw NullPointerException()
            }
        }
    }

    companion object{
        @JvmStatic
        fun startIntentFromView(adapter: MeListAdapter, view: View, intent: Intent?) {
            val activity = view.context as Activity
            activity.startActivityForResult(intent,-1)
        }

        @JvmStatic
        fun handleMenuAction(view: MeListAdapter,targId: Int?,context: Context) {
            val activity = context as Activity
            when(targId){
                1-> ProfileNavigator.openFirstModule(context)
                2-> ProfileNavigator.openSecondModule(context)
                3-> Router.getInstance().route( context,"localwebview://path=h5/index.html#/pages/mypoints/index&title=我的积分&package_id=3&is_game=0&hide_navgation=1").onAction()
                4-> Router.getInstance().route( context,"localwebview://path=h5/index.html#/pages/level/index&title=我的等级&package_id=3&is_game=0&hide_navgation=1").onAction()
                6 -> {
                    activity.startActivityForResult(
                        Intent(context, VideoAuthActivity::class.java), -1
                    )
                }
                8 -> {
                    activity.startActivityForResult(
                        Intent(
                            context,
                            SettingActivity::class.java
                        ), -1
                    )
                }
                9 -> {
                    ServerApi.loadModuleData(MediaGridAdapter(context))
                }
                11-> {
                    context.startActivity(Intent(context, TestSpeedActivity::class.java))
                }
                12 -> {

                    // The dialog is shown before the post and held in an ObjectRef that
                    // CancelClickListener receives with the context, so the request callback
                    // reaches the same dialog instance.
                    val loadingDialog = Ref.ObjectRef<LoadingDialog>()
                    loadingDialog.element = LoadingDialog(context)
                    loadingDialog.element.show()
                    OkHttpUtils.post().url("${ApiUrls.sm_POST}sm/user/getIdCard").build().execute(CancelClickListener(loadingDialog,context))

                }
            }
        }




    }

}
