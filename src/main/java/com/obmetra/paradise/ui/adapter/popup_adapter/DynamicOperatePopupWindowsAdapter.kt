/*
 * Builds the operation menu for a dynamic post inside a popup dialog and reports the chosen row
 * through the callback. The constructor flags are copied into private fields. createView inflates
 * the menu layout. bind then keeps the dialog, injects the row views and uses the flags to decide
 * which rows are hidden and which get clickListener, a ShowLogListener built with this adapter and
 * 2. The row fields and popupDialog stay null until bind runs.
 */
package com.obmetra.paradise.ui.adapter.popup_adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.util2.ShowLogListener
import com.jalnonix.utils.view_util.helper.SimpleCallback
import com.jalnonix.utils.view_util.view_helper.Inject
import com.jalnonix.utils.view_util.view_helper.ViewHelper
import com.obmetra.paradise.R
import com.obmetra.paradise.ui.base.popup.PopupAdapter
import com.obmetra.paradise.ui.widget.dialog.PopupDialog

class DynamicOperatePopupWindowsAdapter(
    isTop: Boolean,
    isMyselfDynamic: Boolean,
    isFollowPage: Boolean,
    isDynamicDetail: Boolean,
    isPublicDynamic: Boolean,
    isPreviewDynamic: Boolean,
    @JvmField val callback: SimpleCallback<OperateAction>?
) : PopupAdapter {


    /**
     * The actions a row can report; ERROR stands for a clicked view that matches no row.
     */
    enum class OperateAction {
        /**
         * 置顶
         */
        TOP,

        /**
         * 取消置顶
         */
        UN_TOP,

        /**
         * 不感兴趣
         */
        SICK,

        /**
         * 举报动态
         */
        REPORT,

        /**
         * 删除
         */
        DELETE,

        /**
         * 公开
         */
        PUBLIC,

        AD,


        /**
         * 结果是不存在的
         */
        ERROR
    }

    /**
     * Row views start null and are set only through ViewHelper.inject in bind; until then every ?.
     * call on them does nothing.
     */
    @Inject(id = R.id.linearLayout2)
    @JvmField var unTopLayout: LinearLayout? = null

    @Inject(id = R.id.linearLayout3)
    @JvmField var topLayout: LinearLayout? = null

    @Inject(id = R.id.linearLayout4)
    @JvmField var sickLayout: LinearLayout? = null

    @Inject(id = R.id.linearLayout5)
    @JvmField var reportLayout: LinearLayout? = null

    @Inject(id = R.id.linearLayout6)
    @JvmField var deleteLayout: LinearLayout? = null

    @Inject(id = R.id.linearLayout10)
    @JvmField var publicLayout: LinearLayout? = null

    @JvmField var adView: View? = null

    /**
     * 是否公开动态
     */
    private val publicDynamic: Boolean = isPublicDynamic
    private val previewDynamic: Boolean = isPreviewDynamic
    private val top = isTop


    /**
     * 是否自己的动态
     */
    private val myselfDynamic = isMyselfDynamic

    /**
     * 是否关注页
     */
    private val followPage = isFollowPage

    /**
     * 是否来自于动态详情页
     */
    private val dynamicDetail = isDynamicDetail

    /**
     * Kept from bind so that a click can dismiss the dialog.
     */
    @JvmField var popupDialog: PopupDialog<View>? = null
    /**
     * Inflates with attachToRoot false, so the view comes back unattached to rootView.
     */
    override fun createView(rootView: ViewGroup): View {
        return LayoutInflater.from(rootView.context)
            .inflate(R.layout.popup_windows_operate_layout, rootView, false)
    }

    override fun bind(dialogInstances: PopupDialog<View>) {
        val contentView = dialogInstances.contentView()
        popupDialog = dialogInstances
        // Injection must come before the visibility logic below, which reads the injected fields.
        ViewHelper.inject(contentView as ViewGroup, this)
        // For the user's own post, the sick and report rows are always hidden and delete is
        // clickable; the pin rows and the public row depend on the detail-page, public and preview
        // flags.
        if (myselfDynamic) {
            if (!dynamicDetail) {
                //不是来自于动态详情页
                if (publicDynamic) {
                    //公开的动态
                    if (top) {
                        // If the post is already pinned, only the unpin row stays; otherwise only
                        // the pin row stays. Example: top=true hides topLayout and wires
                        // unTopLayout.
                        topLayout?.visibility = View.GONE
                        unTopLayout?.setOnClickListener(this@DynamicOperatePopupWindowsAdapter.clickListener)
                    } else {
                        unTopLayout?.visibility = View.GONE
                        topLayout?.setOnClickListener(this@DynamicOperatePopupWindowsAdapter.clickListener)
                    }
                    publicLayout?.visibility = View.GONE
                } else {
                    // A private post offers the public row only when it is a preview, and pin rows
                    // never show for it.
                    if (previewDynamic) {
                        //我自己的动态，私密动态选择公开
                        publicLayout?.setOnClickListener(this@DynamicOperatePopupWindowsAdapter.clickListener)
                    } else {
                        publicLayout?.visibility = View.GONE
                    }
                    topLayout?.visibility = View.GONE
                    unTopLayout?.visibility = View.GONE
                }
            } else {
                // From the detail page, no pin or public rows are shown.
                publicLayout?.visibility = View.GONE
                topLayout?.visibility = View.GONE
                unTopLayout?.visibility = View.GONE
            }

            sickLayout?.visibility = View.GONE
            reportLayout?.visibility = View.GONE
            deleteLayout?.setOnClickListener(clickListener)
        } else {
            // For someone else's post, only sick and report can be clicked, and the sick row shows
            // only on the follow page.
            if (!followPage) {
                sickLayout?.visibility = View.GONE
            }
            topLayout?.visibility = View.GONE
            unTopLayout?.visibility = View.GONE
            deleteLayout?.visibility = View.GONE
            publicLayout?.visibility = View.GONE
            sickLayout?.setOnClickListener(clickListener)
            reportLayout?.setOnClickListener(clickListener)
        }

    }

    /**
     * Property initializers run during construction, before bind is called, so this listener is
     * already set when bind wires the rows.
     */
    private val clickListener = ShowLogListener(this, 2)

    // The first copy of the menu's click handling; the rows go to ShowLogListener (type 2), which
    // also knows the ad row.
    private val lambdaClickListener = View.OnClickListener {
        // Dismisses first and then reports; the callback always gets 0 for both int arguments.
        popupDialog?.dismiss()
        // The clicked view is matched to an action by comparing it with each injected field; a
        // view matching none reports ERROR.
        callback?.onResult(
            0, if (it == topLayout) {
                OperateAction.TOP
            } else if (it == unTopLayout) {
                OperateAction.UN_TOP
            } else if (it == sickLayout) {
                OperateAction.SICK
            } else if (it == reportLayout) {
                OperateAction.REPORT
            } else if (it == deleteLayout) {
                OperateAction.DELETE
            } else if (it == publicLayout) {
                OperateAction.PUBLIC
            } else {
                OperateAction.ERROR
            }, 0
        )
    }
}
