/*
 * Binds one feed post (a SquareItem whose data is a DynamicDataWrapper) into a shared card layout:
 * a user header, an optional row of property chips, a themed background, expandable text with
 * tappable user names, and a footer of flags, counters and action buttons. Construction claims the
 * header and footer views, wires the expand and whole-card listeners, and inflates the subclass's
 * layoutRes into the contentView slot. bindData then fills every view from one item. Because
 * RecyclerView reuses holders, bindData sets most toggled views in both branches, so state from
 * the previously bound item does not carry over. Header, footer and menu clicks all go to one
 * ActionMenuClickListener built with this holder, which can read the bound item through dataProxy.
 */
package app.square

import android.content.Context
import android.text.ClipboardManager
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import app.dynamic.adapter.DynamicActionHolder
import app.dynamic.adapter.UserHeaderHolder
import app.dynamic.data.DynamicDataWrapper
import app.dynamic.release.MomentActionPresenter
import app.intimate.module.ItemEventListener
import app.square.item.SpecialMoment
import com.jalnonix.utils.StringUtils
import com.jalnonix.utils.view_util.helper.SimpleCallback
import com.google.android.gms.common.internal.TimeFormatter
import com.google.android.gms.common.internal.ToastHelper
import com.obmetra.paradise.R
import com.obmetra.paradise.bean.square.CircleSquareBean
import com.obmetra.paradise.contract.dynamic.NewDynamicContract
import com.obmetra.paradise.ui.widget.ExpandableTextView
import com.obmetra.paradise.ui.widget.WearBackgroundView
import com.obmetra.paradise.utils.SpanUtils
import square2.SquareItem

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Subclasses give only the layout for the middle content slot; the header, footer and every
 * binding step here are shared.
 */
abstract class DynamicViewHolder(
    itemView: View,
    presenter: NewDynamicContract.NewDynamicActionPresenter<List<SquareItem>>
) : RecyclerView.ViewHolder(itemView), ItemEventListener<SquareItem, Any> {
    /**
     * Claims the avatar, nickname, time, medal and menu views from anywhere in itemView during
     * init.
     */
    @JvmField val headerHolder: UserHeaderHolder
    /**
     * Bound only to the R.id.bottomRootView subtree, so footer lookups never reach views outside
     * the bottom bar.
     */
    @JvmField val footerHolder: DynamicActionHolder
    val itemView: View
    /**
     * Stays unset until the first bindData, so reading it or dataProxy earlier, including from the
     * expand listener, throws UninitializedPropertyAccessException.
     */
    lateinit var mDataProxy: SquareItem
    /** The item the holder shows (the click handlers read it). */
    val dataProxy: SquareItem
        get() = mDataProxy
    /**
     * The expand listener and the highlighted-name callback cast this to MomentActionPresenter, so
     * any other implementation fails with ClassCastException on those paths.
     */
    @JvmField val presenter: NewDynamicContract.NewDynamicActionPresenter<List<SquareItem>>
    val contentText: ExpandableTextView

    /**
     * Holds the chips rebuilt for locked posts and is hidden for all others.
     */
    val propertyLayout: LinearLayout

    val sourceText: TextView

    val backgroundView: WearBackgroundView

    val topListLayout: LinearLayout

    /**
     * Read inside the base init block, before any subclass constructor body runs, so an override
     * should return a constant from a getter; a subclass backing field is still 0 at that point,
     * and 0 skips inflation.
     */
    @get:LayoutRes
    abstract val layoutRes: Int
    /**
     * Casts the list item to SquareItem, so items of any other type throw ClassCastException;
     * extra is passed through as bindData's param.
     */
    override fun onItemEvent(position: Int, item: Any, extra: Any?) {
        bindData(item as SquareItem, position, extra)
    }

    /**
     * Needs time to be a whole number of seconds in text form, because toLong() throws
     * NumberFormatException on anything else; the value is multiplied by 1000 to get milliseconds.
     */
    open fun bindData(dataProxy: SquareItem, position: Int, param: Any?) {
        if (dataProxy.isLocked) {
            // Clears chips left by the item this recycled holder showed before; without it each
            // rebind would add more.
            propertyLayout.removeAllViews()
            propertyLayout.visibility = View.VISIBLE
            //正在寻找什么
            if (!StringUtils.isNullOrEmpty((dataProxy.data as DynamicDataWrapper).detail.position)) {
                // First chip: the position text as is, added only when it is neither null nor
                // empty.
                val propertyItem = LayoutInflater.from(propertyLayout.context)
                    .inflate(R.layout.property_item, propertyLayout, false)
                val searchTop =
                    propertyItem.findViewById<TextView>(R.id.property)
                searchTop.text = (dataProxy.data as DynamicDataWrapper).detail.position
                propertyLayout.addView(propertyItem)
            }
            //自己的属性是什么
            if ((dataProxy.data as DynamicDataWrapper).detail.property != null) {
                // Second chip: "我是" plus property.text, added whenever property is not null.
                val propertyItem = LayoutInflater.from(propertyLayout.context)
                    .inflate(R.layout.property_item, propertyLayout, false)
                val selfTop =
                    propertyItem.findViewById<TextView>(R.id.property)
                selfTop.text =
                    "我是" + (dataProxy.data as DynamicDataWrapper).detail.property.text
                propertyLayout.addView(propertyItem)
            }
            //寻找其他的属性是什么
            if ((dataProxy.data as DynamicDataWrapper).detail.need != null) {
                // Third chip: "寻找" plus need.text, added whenever need is not null, so a locked
                // post shows zero to three chips.
                val propertyItem = LayoutInflater.from(propertyLayout.context)
                    .inflate(R.layout.property_item, propertyLayout, false)
                val otherTop =
                    propertyItem.findViewById<TextView>(R.id.property)
                otherTop.text =
                    "寻找" + (dataProxy.data as DynamicDataWrapper).detail.need.text
                propertyLayout.addView(propertyItem)
            }
        } else {
            //未锁定的动态属性，不做展示
            propertyLayout.visibility = View.GONE
        }
        // Drops the old card image first; lines below either request the new one or clear again.
        backgroundView.clearBackground()
        mDataProxy = dataProxy
        // Self posts are shown anonymously: a fixed avatar, a fixed name and no medals, whatever
        // the item's user data holds.
        if (mDataProxy.isSelf) {
            // Removes the drawable left by the previous item before the placeholder resource is
            // applied.
            headerHolder.avatarView.avatarView.setImageDrawable(null)
            headerHolder.avatarView.setAvatarRes(R.drawable.ic_anonymity_user_avatar)
            headerHolder.nicknameText.text = "匿名发布"
            headerHolder.medalView.clearMedals()
        } else {
            headerHolder.avatarView.setData(dataProxy.avatar, dataProxy.user?.wear)
            headerHolder.nicknameText.text = dataProxy.content
        }
        // The card background comes from detail.card_a when both data and detail exist; otherwise
        // the view stays blank.
        if (dataProxy.data != null && (dataProxy.data as DynamicDataWrapper).detail != null) {
            backgroundView.requestBackgroundPointNineImage((dataProxy.data as DynamicDataWrapper).detail.card_a)
        } else {
            backgroundView.clearBackground()
        }
        // Medals appear only for non-self posts that carry wearInfo; every other case clears them
        // so recycled medals vanish.
        if (!mDataProxy.isSelf && dataProxy.data != null && (dataProxy.data as DynamicDataWrapper).wearInfo != null) {
            headerHolder.medalView.bindMedals((dataProxy.data as DynamicDataWrapper).wearInfo.wear)
        } else {
            headerHolder.medalView.clearMedals()
        }
        // Both header views share the holder's single actionListener, which tells clicks apart by
        // view.
        headerHolder.avatarView.setOnClickListener(actionListener)
        headerHolder.nicknameText.setOnClickListener(actionListener)
        // 设置标签和时间
        val tsTxt = dataProxy.time
        // 接口时间戳为秒，转换为毫秒
        val ts = tsTxt.toLong() * 1000
        // 发布时间
        val date = Date(ts)
        // 当前时间
        val currentTime = Date()
        // 获取当前时刻
        val c = Calendar.getInstance()
        // 获取当天凌晨时间
        c[Calendar.HOUR_OF_DAY] = 0
        // Zeroing the time fields yields today's local midnight; each older boundary below is that
        // midnight minus a further 86,400,000 ms (dayMill), so the n-th boundary opens the day n
        // days back.
        c[Calendar.MINUTE] = 0
        c[Calendar.SECOND] = 0
        c[Calendar.MILLISECOND] = 0
        // 凌晨时间
        val todayAmTime = c.time
        // 一天的毫秒数
        val dayMill = 1000 * 60 * 60 * 24
        // 前一天凌晨时间
        val yesterdayAmTime = Date(
            todayAmTime.time - dayMill
        )
        // 前两天凌晨时间
        val theDayBeforeYesterdayAmTime =
            Date(yesterdayAmTime.time - dayMill)
        // 前三天凌晨时间
        val threeDayBeforeYesterdayAmTime =
            Date(theDayBeforeYesterdayAmTime.time - dayMill)
        // 前四天凌晨时间
        val fourDayBeforeYesterdayAmTime =
            Date(threeDayBeforeYesterdayAmTime.time - dayMill)
        // 前五天凌晨时间
        val fiveDayBeforeYesterdayAmTime =
            Date(fourDayBeforeYesterdayAmTime.time - dayMill)
        // 前六天凌晨时间
        val sixDayBeforeYesterdayAmTime =
            Date(fiveDayBeforeYesterdayAmTime.time - dayMill)
        // 前七天凌晨时间
        val sevenDayBeforeYesterdayAmTime =
            Date(sixDayBeforeYesterdayAmTime.time - dayMill)
        // 当前时间
        val currentCalendar = Calendar.getInstance()
        // Now is read once into currentTime, so every comparison below uses the same instant.
        currentCalendar.time = currentTime
        // 发布时间
        val publicCalendar = Calendar.getInstance()
        publicCalendar.time = date
        // Starts empty, and every branch below assigns it.
        var formatTime = ""
        // Same year, month and day of month means posted today; any earlier post falls through to
        // the midnight boundaries in turn.
        if (currentCalendar[Calendar.YEAR] == publicCalendar[Calendar.YEAR]
            && currentCalendar[Calendar.MONTH] == publicCalendar[Calendar.MONTH]
            && currentCalendar[Calendar.DATE] == publicCalendar[Calendar.DATE]
        ) {
            // Elapsed seconds; for example 45 s ago gives "刚刚", while 120 s ago goes to
            // TimeFormatter.formatDuration.
            val duration = (currentTime.time - date.time) / 1000
            formatTime =
                if (duration < 60) "刚刚" else TimeFormatter.formatDuration(date.time, currentTime.time)
        } else if (!date.before(yesterdayAmTime)) {
            // Example: now Wednesday 10:00 and post Tuesday 23:00 is before today's midnight but
            // not before Tuesday's, giving "一天前".
            formatTime = "一天前"
        } else if (!date.before(theDayBeforeYesterdayAmTime)) {
            // Example: a post Monday 08:00 fails the Tuesday-midnight test and passes Monday
            // midnight, giving "两天前".
            formatTime = "两天前"
        } else if (!date.before(threeDayBeforeYesterdayAmTime)) {
            formatTime = "三天前"
        } else if (!date.before(fourDayBeforeYesterdayAmTime)) {
            formatTime = "四天前"
        } else if (!date.before(fiveDayBeforeYesterdayAmTime)) {
            formatTime = "五天前"
        } else if (!date.before(sixDayBeforeYesterdayAmTime)) {
            formatTime = "六天前"
        } else if (!date.before(sevenDayBeforeYesterdayAmTime)) {
            formatTime = "七天前"
        } else {
            // Posts earlier than the seventh boundary show a date instead: "MM-dd" within the
            // current year, else "yyyy-MM-dd".
            val publishCalendar = Calendar.getInstance()
            publishCalendar.time = date
            val currentCalendar2 = Calendar.getInstance()
            currentCalendar2.time = currentTime
            formatTime =
                if (publishCalendar[Calendar.YEAR] == currentCalendar2[Calendar.YEAR]) {
                    // 同一年
                    SimpleDateFormat("MM-dd", Locale.getDefault()).format(
                        date
                    )
                } else {
                    // 直接年月日
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                        date
                    )
                }
        }
        // Produces, for example, "三天前 · " followed by the item's nickname.
        headerHolder.timeText.text = "$formatTime · " + dataProxy.nickname
        footerHolder.likeCount.text = dataProxy.commentCount.toString()
        footerHolder.commentCount.text = dataProxy.type.toString()
        // The post text comes from createTime; null or empty hides the expandable text view.
        if (StringUtils.isNullOrEmpty(dataProxy.createTime)) {
            contentText.visibility = View.GONE
        } else {
            contentText.visibility = View.VISIBLE
            val userBeanMap = dataProxy.users
            // With a users map, each key becomes a highlighted name in the text; an empty or null
            // map gives plain text.
            if (userBeanMap != null && userBeanMap.size > 0) {
                val linkedList = ArrayList<String>()
                val userName = userBeanMap.keys
                for (mData in userName) {
                    linkedList.add(mData)
                }
                contentText.setClickText(
                    SpanUtils.setHighlightedSpans(
                        sourceText,
                        dataProxy.createTime,
                        linkedList,
                        "#02a8f4",
                        object : SimpleCallback<Any?> {
                            // The tapped name comes back as data and is looked up again in users
                            // to find the UserBean opened by the presenter's view.
                            override fun onResult(index: Int, data: Any?, param: Int) {
                                val key = data as String
                                val bean = dataProxy.users[key] as CircleSquareBean.UserBean?
                                (presenter as MomentActionPresenter).view.openUserPage(bean)
                            }
                        }),
                    !dataProxy.isSelected,
                    dataProxy.isFavorite
                )
            } else {
                // Same flags as the highlighted branch, but without clickable names.
                contentText.setText(
                    dataProxy.createTime,
                    !dataProxy.isSelected,
                    dataProxy.isFavorite
                )
            }
        }
        //添加长按复制文本
        sourceText.setOnLongClickListener {
            // Copies sourceText's current text, which the highlighted branch rendered into, to the
            // clipboard.
            val cm = contentText.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.text = sourceText.text
            ToastHelper.show("复制成功")
            // Returning true marks the long press handled, so the view does not also treat it as a
            // normal click.
            true
        }
        // 设置分享和收藏
        if (mDataProxy is SpecialMoment) {
            // SpecialMoment items get no share or collect buttons; other items show both and route
            // their clicks to actionListener.
            footerHolder.shareButton.visibility = View.GONE
            footerHolder.collectFlag.visibility = View.GONE
        } else {
            footerHolder.shareButton.visibility = View.VISIBLE
            footerHolder.collectFlag.visibility = View.VISIBLE
            footerHolder.shareButton.setOnClickListener(actionListener)
            footerHolder.collectFlag.setOnClickListener(actionListener)
        }
        // Menu and like clicks are wired on every bind, whatever the item's type.
        headerHolder.moreMenuButton.setOnClickListener(actionListener)
        footerHolder.likeIcon.setOnClickListener(actionListener)
        // isHidden() alone decides whether the top-list strip shows.
        if (mDataProxy.isHidden()) {
            topListLayout.visibility = View.VISIBLE
        } else {
            topListLayout.visibility = View.GONE
        }
        // In both branches boutiqueFlag follows isAnonymous; isRead always shows the top icon,
        // while otherwise the recommend icon shows only when isEnabled.
        if (dataProxy.isRead) {
            if (dataProxy.isAnonymous) {
                footerHolder.boutiqueFlag.visibility = View.VISIBLE
            } else {
                footerHolder.boutiqueFlag.visibility = View.GONE
            }
            footerHolder.topFlagIcon.visibility = View.VISIBLE
            footerHolder.topFlagIcon.setImageResource(R.drawable.dynamic_top_icon)
        } else {
            if (dataProxy.isAnonymous) {
                footerHolder.boutiqueFlag.visibility = View.VISIBLE
            } else {
                footerHolder.boutiqueFlag.visibility = View.GONE
            }
            if (dataProxy.isEnabled) {
                footerHolder.topFlagIcon.visibility = View.VISIBLE
                footerHolder.topFlagIcon.setImageResource(R.drawable.dynamic_recommend_icon)
            } else {
                footerHolder.topFlagIcon.visibility = View.GONE
            }
        }
        // isTop picks the highlighted collect icon, and isPlaying below picks the pressed like
        // icon.
        if (dataProxy.isTop) {
            footerHolder.collectFlag.setImageResource(R.drawable.ic_dynamic_collect__icon_touch)
        } else {
            footerHolder.collectFlag.setImageResource(R.drawable.ic_dynamic_collect__icon)
        }
        if (dataProxy.isPlaying) {
            footerHolder.likeIcon.setImageResource(R.drawable.ic_dongtai_icon_like_button__pressed)
        } else {
            footerHolder.likeIcon.setImageResource(R.drawable.ic_dongtai_icon_like_button_)
        }
        // The channel tag shows only when cover is non-empty, and then shows label as its text.
        if (StringUtils.isNullOrEmpty(dataProxy.cover)) {
            footerHolder.channelFlag.visibility = View.GONE
        } else {
            footerHolder.channelFlag.visibility = View.VISIBLE
            footerHolder.channelName.text = dataProxy.label
        }
        footerHolder.channelFlag.setOnClickListener(actionListener)
        // thumb acts both as the show condition and as the text of this tag.
        if (StringUtils.isNullOrEmpty(dataProxy.thumb)) {
            footerHolder.simeFlag.visibility = View.GONE
        } else {
            footerHolder.simeFlag.visibility = View.VISIBLE
            footerHolder.simeName.text = dataProxy.thumb
        }
        // Example: isCollected with dynamicType 1 shows "付费次数 " plus count; without isCollected
        // the same type shows "播放次数 " plus count, and types other than 1 or 2 hide the counter.
        if (dataProxy.isCollected) {
            if (dataProxy.dynamicType == 0 ||
                dataProxy.dynamicType == 1 ||
                dataProxy.dynamicType == 2
            ) {
                footerHolder.actionCount.visibility = View.VISIBLE
                footerHolder.actionCount.text = "付费次数 " + dataProxy.count
            } else if (dataProxy.dynamicType == 1 || dataProxy.dynamicType == 2) {
                // 显示播放次数
                footerHolder.actionCount.visibility = View.VISIBLE
                footerHolder.actionCount.text = "播放次数 " + dataProxy.count
            } else {
                footerHolder.actionCount.visibility = View.GONE
            }
        } else {
            if (dataProxy.dynamicType == 1 || dataProxy.dynamicType == 2) {
                // 显示播放次数
                footerHolder.actionCount.visibility = View.VISIBLE
                footerHolder.actionCount.text = "播放次数 " + dataProxy.count
            } else {
                footerHolder.actionCount.visibility = View.GONE
            }
        }
        footerHolder.simeFlag.setOnClickListener(actionListener)
        // isLiked hides the whole action row.
        if (dataProxy.isLiked) {
            footerHolder.actionRoot.visibility = View.GONE
        } else {
            footerHolder.actionRoot.visibility = View.VISIBLE
        }
    }

    /**
     * Property initializers run in declaration order, so this single listener exists before the
     * init block and is reused for every click target bound above.
     */
    val actionListener: ActionMenuClickListener =
        ActionMenuClickListener(
            this
        )

    init {
        // Both holders are created empty and filled from the views just below.
        headerHolder = UserHeaderHolder()
        footerHolder = DynamicActionHolder()
        //认领控件
        headerHolder.bind(itemView)
        footerHolder.bind(itemView.findViewById(R.id.bottomRootView))
        val contentView = itemView.findViewById<FrameLayout>(R.id.contentView)
        this.itemView = itemView
        this.presenter = presenter
        contentText = itemView.findViewById(R.id.expand_text_view)
        propertyLayout = itemView.findViewById(R.id.property)
        sourceText = itemView.findViewById(R.id.id_source_textview)
        backgroundView = itemView.findViewById(R.id.wearBackground)
        topListLayout = itemView.findViewById(R.id.topListView)
        // Each expand toggle opens the bound post through the presenter's showMoment.
        contentText.setListener(object : ExpandableTextView.OnTextExpandListener {
            override fun onStateChanged(state: Int) {}
            override fun onExpandToggled(expanded: Boolean) {
                (presenter as MomentActionPresenter).showMoment(
                    mDataProxy
                )
            }

            // Returns true for every toggle.
            override fun consumeToggle(): Boolean {
                return true
            }
        })
        // A tap anywhere on the card not taken by a child view goes to ContentClickListener.
        itemView.setOnClickListener(ContentClickListener(this))
        val context = itemView.context
        // Inflates the subclass layout into the slot only when it is still empty and the id is
        // non-zero, so the content is added once per holder.
        if (contentView.childCount == 0 && layoutRes != 0) {
            View.inflate(itemView.context, layoutRes, contentView)
        }
    }
}
