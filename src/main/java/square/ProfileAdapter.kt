/*
 * Shows a profile screen as a RecyclerView list built from myData.group, where each entry's
 * itemType picks its row. Type 1 inflates one data-bound profile page, and every other type
 * inflates a group row. onCreateViewHolder wires the views and the listeners that depend only on
 * the holder. onBindViewHolder fills those views from myData on every bind, so myData must be set
 * before the adapter is first asked for items.
 */
package square

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.PersonInfoBindingBase
import app.square.GroupClickListener
import app.square.GroupViewHolder
import app.square.HonorClickListener
import app.square.PersonDynamicHolder
import app.square.ProfileClickListener
import androidx.recyclerview.widget.RecyclerView
import com.jalnonix.utils.ListUtils
import com.obmetra.paradise.R
import com.obmetra.paradise.bean.person.PersonDynamicBean
import com.obmetra.paradise.bean.user.MyDataBean
import com.obmetra.paradise.server.PUtilsImp
import com.obmetra.paradise.ui.activity.SwitchClickListener
import com.obmetra.paradise.ui.adapter.medal.MedalAdapter
import app.analytics.events.StringFormatUtil

/**
 * Holds no state besides myData, and every method reads the list straight from it, so changing
 * myData or its group list needs a notify call before the list shows the change.
 */
class ProfileAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The source of all rows. The profile row takes fields from this object itself, and each group
     * row takes its own entry from myData.group.
     */
    @JvmField
    var myData: MyDataBean? = null

    override fun getItemCount(): Int {
        // Returns zero when myData is null or its group list is empty, so the other methods, which
        // use myData!!, are only reached while there is at least one row.
        return if (myData == null) 0 else if (ListUtils.isEmpty(myData!!.group)) 0 else myData!!.group.size
    }

    override fun getItemViewType(position: Int): Int {
        // Indexes the same group list that getItemCount sized, so position always falls inside it.
        // An itemType of 1 gets the profile layout in onCreateViewHolder.
        val item = myData!!.group[position]
        return item.itemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PersonDynamicHolder) {
            if (myData != null) {
                holder.myData = myData
                // A new PersonDynamicBean is built from four myData fields on every bind and
                // stored on the holder, where the click listeners created below and at creation
                // time can reach it.
                val dynamic = PersonDynamicBean()
                dynamic.tag_label = myData!!.tag_label
                dynamic.other_info = myData!!.other_info
                dynamic.tag_info = myData!!.tag_info
                dynamic.wear_title = myData!!.wear_title
                holder.personDynamic = dynamic
                // true when the shown profile belongs to the logged-in user
                holder.selfMode = holder.myData?.targetId == PUtilsImp.currentUserInfo()?.user_id
                // Each bind sets edit controls and clickability both ways, because a recycled
                // holder may keep the visibility from an earlier profile. If targetId and the
                // current user id are both null, Kotlin equality makes selfMode true.
                holder.pageBinder?.let { binder ->
                    binder.editLabel.visibility = if (holder.selfMode) View.VISIBLE else View.GONE
                    binder.rlLableTitle.isClickable = holder.selfMode
                    binder.medalContainer?.icon?.visibility = if (holder.selfMode) View.VISIBLE else View.GONE
                }
                // tag_info maps the keys is, use, love and refuse to the four section headings. An
                // entry that is missing or has an empty title falls back to fixed default text.
                // When the whole map is null, the headings keep whatever they already show.
                val info = dynamic.tag_info
                if (info != null) {
                    val label = info["is"]
                    val use = info["use"]
                    val like = info["love"]
                    val refuse = info["refuse"]
                    holder.pageBinder?.let {
                        it.tvIAm.text = if (TextUtils.isEmpty(label?.title)) "我是" else label?.title
                        it.tvLoveUser.text = if (TextUtils.isEmpty(use?.title)) "我爱玩" else use?.title
                        it.tvLike.text = if (TextUtils.isEmpty(like?.title)) "我喜欢" else like?.title
                        it.tvRefuse.text = if (TextUtils.isEmpty(refuse?.title)) "我拒绝" else refuse?.title
                    }
                }
                // This listener is built with the fresh dynamic bean, so the headline click always
                // acts on the current bind's data.
                holder.pageBinder?.rlLableTitle?.setOnClickListener(SwitchClickListener(1, holder, dynamic))
                // With tag_label present, bindLabels receives each label list together with that
                // section's container and list view. Without it, all four section containers are
                // hidden.
                if (dynamic.tag_label != null) {
                    val tagLabel = dynamic.tag_label
                    val is_labels = tagLabel!!.getIs()
                    val use_labels = tagLabel.getUse()
                    val love_labels = tagLabel.getLove()
                    val refuse_labels = tagLabel.getRefuse()
                    holder.bindLabels(is_labels, holder.pageBinder?.rlIAm, holder.pageBinder?.recyclerIAm)
                    holder.bindLabels(use_labels, holder.pageBinder?.rlLoveUse, holder.pageBinder?.recyclerLoveUse)
                    holder.bindLabels(love_labels, holder.pageBinder?.rlLike, holder.pageBinder?.recyclerLike)
                    holder.bindLabels(refuse_labels, holder.pageBinder?.rlRefuse, holder.pageBinder?.recycleRefuse)
                } else {
                    holder.pageBinder?.rlIAm?.visibility = View.GONE
                    holder.pageBinder?.rlLoveUse?.visibility = View.GONE
                    holder.pageBinder?.rlLike?.visibility = View.GONE
                    holder.pageBinder?.rlRefuse?.visibility = View.GONE
                    holder.pageBinder?.editLabel?.visibility = if (holder.selfMode) View.VISIBLE else View.GONE
                    holder.pageBinder?.medalContainer?.icon?.visibility = if (holder.selfMode) View.VISIBLE else View.GONE
                }
                // Each of the four info fields is handled the same way. Empty or null text shows
                // "——" in colour p_787878, and any other value shows its text in p_111111. For
                // example, an empty orientation makes labelTwo show "——" in grey. holder.context
                // is set in onCreateViewHolder, so the !! holds for holders this adapter created.
                if (TextUtils.isEmpty(dynamic.other_info.status)) {
                    holder.pageBinder?.medalContainer?.labelOne?.text = "——"
                    holder.pageBinder?.medalContainer?.labelOne?.setTextColor(ContextCompat.getColor(holder.context!!, R.color.p_787878))
                } else {
                    holder.pageBinder?.medalContainer?.labelOne?.text = dynamic.other_info.status.toString()
                    holder.pageBinder?.medalContainer?.labelOne?.setTextColor(ContextCompat.getColor(holder.context!!, R.color.p_111111))
                }
                if (TextUtils.isEmpty(dynamic.other_info.orientation)) {
                    holder.pageBinder?.medalContainer?.labelTwo?.text = "——"
                    holder.pageBinder?.medalContainer?.labelTwo?.setTextColor(ContextCompat.getColor(holder.context!!, R.color.p_787878))
                } else {
                    holder.pageBinder?.medalContainer?.labelTwo?.text = dynamic.other_info.orientation.toString()
                    holder.pageBinder?.medalContainer?.labelTwo?.setTextColor(ContextCompat.getColor(holder.context!!, R.color.p_111111))
                }
                if (TextUtils.isEmpty(dynamic.other_info.constellation)) {
                    holder.pageBinder?.medalContainer?.labelThree?.text = "——"
                    holder.pageBinder?.medalContainer?.labelThree?.setTextColor(ContextCompat.getColor(holder.context!!, R.color.p_787878))
                } else {
                    holder.pageBinder?.medalContainer?.labelThree?.text = dynamic.other_info.constellation.toString()
                    holder.pageBinder?.medalContainer?.labelThree?.setTextColor(ContextCompat.getColor(holder.context!!, R.color.p_111111))
                }
                if (TextUtils.isEmpty(dynamic.other_info.occupation)) {
                    holder.pageBinder?.medalContainer?.labelFour?.text = "——"
                    holder.pageBinder?.medalContainer?.labelFour?.setTextColor(ContextCompat.getColor(holder.context!!, R.color.p_787878))
                } else {
                    holder.pageBinder?.medalContainer?.labelFour?.text = dynamic.other_info.occupation.toString()
                    holder.pageBinder?.medalContainer?.labelFour?.setTextColor(ContextCompat.getColor(holder.context!!, R.color.p_111111))
                }
                // The medal image listener is attached on every bind and only takes the holder, so
                // it needs no data from this bind.
                holder.pageBinder?.personInfo?.image?.setOnClickListener(HonorClickListener(holder))
                // The medal list is built the same way for both viewers. The branches differ only
                // in what they hide or show. personInfo.root is hidden in every branch, and
                // personInfo.title is shown only to the owner when no medals are worn.
                if (holder.selfMode) {
                    if (dynamic.wear_title != null && dynamic.wear_title.size > 0) {
                        holder.pageBinder?.personInfo?.title?.visibility = View.GONE
                        holder.pageBinder?.personInfo?.root?.visibility = View.GONE
                        val list: MutableList<MedalAdapter.MedalItem> = ArrayList()
                        for (item in dynamic.wear_title) {
                            val medalItem = MedalAdapter.MedalItem()
                            // Medals of type "1" get their title from formatMedalGradeItemStr,
                            // using title_name and current_title_level. Every other type uses
                            // title_name as it is, and each medal's image comes from big_pic.
                            if (item.type.equals("1")) {
                                medalItem.title = StringFormatUtil.formatMedalGradeItemStr(item.title_name, item.current_title_level)
                            } else {
                                medalItem.title = item.title_name
                            }
                            medalItem.imageUrl = item.big_pic
                            list.add(medalItem)
                        }
                        // The layout manager and a new MedalAdapter are set on every bind, so a
                        // recycled holder never keeps the previous profile's medals.
                        holder.pageBinder?.personInfo?.recycler?.let { androidx.mediarouter.app.LinearLayoutHelper.setLinearLayoutManager(0, it) }
                        val medalAdapter = MedalAdapter(list)
                        holder.pageBinder?.personInfo?.recycler?.adapter = medalAdapter
                    } else {
                        holder.pageBinder?.personInfo?.root?.visibility = View.GONE
                        holder.pageBinder?.personInfo?.title?.visibility = View.VISIBLE
                    }
                } else {
                    if (dynamic.wear_title != null && dynamic.wear_title.size > 0) {
                        holder.pageBinder?.personInfo?.root?.visibility = View.GONE
                        val list: MutableList<MedalAdapter.MedalItem> = ArrayList()
                        for (item in dynamic.wear_title) {
                            val medalItem = MedalAdapter.MedalItem()
                            if (item.type.equals("1")) {
                                medalItem.title = StringFormatUtil.formatMedalGradeItemStr(item.title_name, item.current_title_level)
                            } else {
                                medalItem.title = item.title_name
                            }
                            medalItem.imageUrl = item.big_pic
                            list.add(medalItem)
                        }
                        holder.pageBinder?.personInfo?.recycler?.let { androidx.mediarouter.app.LinearLayoutHelper.setLinearLayoutManager(0, it) }
                        val medalAdapter = MedalAdapter(list)
                        holder.pageBinder?.personInfo?.recycler?.adapter = medalAdapter
                    } else {
                        holder.pageBinder?.personInfo?.root?.visibility = View.GONE
                    }
                }
            }
        } else if (holder is GroupViewHolder) {
            // The group header is shown at position 0, or when the row before has itemType 1. For
            // example, in a list of types [1, 2, 2] only position 1 shows it.
            val item = myData!!.group[position]
            // Only the first group row shows the group section header, so the header appears once
            // above the group rows.
            holder.groupLayout.visibility = if (position == 0 || myData!!.group[position - 1].itemType == 1) View.VISIBLE else View.GONE
            holder.avatarView.setAvatar(item.icon)
            holder.nameText.text = item.name
            holder.countText.text = item.introduction
            // One listener instance, holding this row's item, serves both the avatar and the name,
            // so tapping either one acts the same way.
            val listener = GroupClickListener(holder, item)
            holder.avatarView.setOnClickListener(listener)
            holder.nameText.setOnClickListener(listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Only viewType 1 gets the profile page, and every other value falls through to the group
        // row layout.
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_user_data, parent, false)
            val dataHolder = PersonDynamicHolder(view)
            holder = dataHolder
            dataHolder.itemView = view
            // bind returns the layout's generated binding. The cast assumes fragment_user_data
            // produces a PersonInfoBindingBase, and a different layout would throw here.
            val binding = DataBindingUtil.bind<ViewDataBinding>(view)!!
            dataHolder.pageBinder = binding as PersonInfoBindingBase
            dataHolder.context = view.context
            // This listener is attached once at creation because it takes only the holder. The
            // listeners that need bound data are set in onBindViewHolder.
            dataHolder.pageBinder?.medalContainer?.icon?.setOnClickListener(ProfileClickListener(dataHolder))
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.square_group_item_view_holder, parent, false)
            val groupHolder = GroupViewHolder(view)
            holder = groupHolder
            // The view lookups are stored on the holder once, so onBindViewHolder can fill group
            // rows without searching the view tree again.
            groupHolder.groupLayout = view.findViewById(R.id.titleControl)
            groupHolder.avatarView = view.findViewById(R.id.groupAvatarAndFlagView)
            groupHolder.nameText = view.findViewById(R.id.groupName)
            groupHolder.countText = view.findViewById(R.id.groupTips)
        }
        return holder
    }
}
