/*
 * Holds the state for one row of a person's post list and builds its horizontal label strip.
 * pageBinder, context and itemView are lateinit and are assigned from outside. bindLabels reads
 * context, so calling it before context is set throws UninitializedPropertyAccessException.
 */
package app.square

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.LabelAdapter
import app.databinding.PersonInfoBindingBase
import com.obmetra.paradise.bean.person.PersonDynamicBean
import com.obmetra.paradise.bean.square.LableListBean
import com.obmetra.paradise.bean.user.MyDataBean

/**
 * Ta的动态列表ViewHolder
 *
 */
class PersonDynamicHolder(itemView: View?) : RecyclerView.ViewHolder(
    itemView!!
) {
    /**
     * 是否是自己的页面
     */
    @JvmField
    var selfMode = false

    /**
     * 页面绑定者
     */
    lateinit var pageBinder: PersonInfoBindingBase
    lateinit var context: Context

    lateinit var itemView: View

    /**
     * 个人动态数据
     */
    var personDynamic: PersonDynamicBean? = null

    /**
     * 我的资料信息数据
     */
    @JvmField
    var myData: MyDataBean? = null

    /**
     * 绑定标签数据
     *
     * @param lableList 自己的标签列表
     */
    fun bindLabels(
        lableList: List<LableListBean.LableBean>?,
        lableLayout: RelativeLayout?,
        lableView: RecyclerView?
    ) {
        // A null or empty list hides the label area and returns before any adapter work; otherwise
        // the area is shown.
        if (lableList != null && lableList.size > 0) {
            lableLayout?.visibility = View.VISIBLE
        } else {
            lableLayout?.visibility = View.GONE
            return
        }
        // Creates a new horizontal layout manager and a new LabelAdapter on each call rather than
        // updating the old ones.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        // A null RecyclerView gets no manager or adapter, though the label area is still shown.
        if (lableView != null) {
            lableView.layoutManager = layoutManager
        }
        val labelAdapter =
            LabelAdapter(context)
        labelAdapter.setLabels(lableList)
        if (lableView != null) {
            lableView.adapter = labelAdapter
        }
    }

    /**
     * DEFAULT_TYPE is 0; ProfileClickListener reads it.
     */
    companion object {
        /**
         * 默认类型
         */
        const val DEFAULT_TYPE = 0
    }
}
