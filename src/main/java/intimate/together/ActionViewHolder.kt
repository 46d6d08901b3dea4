/*
 * Binds an action row of the together list. It chooses the pressed or normal praise drawable from
 * the model's like flag, then gives the praise, gift and share layouts one shared
 * ActionClickListener built from this holder, the presenter and the model. IntimateTogetherAdapter
 * calls onItemEvent on every bind.
 */
package intimate.together

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.jalnonix.utils.view_util.VectorImageUtils
import com.obmetra.paradise.R
import com.obmetra.paradise.model_local.IntimateTogetherModel
import intimate.IntimatePresenterContract as IntimatePresenter
import intimate.IntimateViewContract as IntimateView
import app.intimate.module.ItemEventListener

class ActionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView),
    ItemEventListener<IntimateTogetherModel, IntimatePresenter<IntimateTogetherModel, IntimateView<IntimateTogetherModel>>> {

  val praiseLayout: LinearLayout = itemView.findViewById(R.id.praise)
  val praiseIcon: ImageView = itemView.findViewById(R.id.praiseIcon)
  val giftLayout: LinearLayout = itemView.findViewById(R.id.giftButton)
  val shareLayout: LinearLayout = itemView.findViewById(R.id.shareButton)

  override fun onItemEvent(position: Int, o: Any?,
      listener: Any?) {
    val model = o as IntimateTogetherModel?
    val clickListener = ActionClickListener(this, listener as IntimatePresenter<IntimateTogetherModel, IntimateView<IntimateTogetherModel>>, model)

    // A null model throws here. Earlier, o must be an IntimateTogetherModel and listener a
    // presenter of the matching type, or the casts fail.
    if (model!!.isIs_like) {
      praiseIcon.setImageDrawable(
          VectorImageUtils.getVectorImage(praiseIcon.context,R.drawable.ic_dongtai_icon_like_button__pressed))
    } else {
      praiseIcon.setImageDrawable(
          VectorImageUtils.getVectorImage(praiseIcon.context,R.drawable.ic_dongtai_icon_like_button_))
    }

    // Each bind sets new listeners, so a recycled row acts on the model bound most recently.
    praiseLayout.setOnClickListener(clickListener)
    giftLayout.setOnClickListener(clickListener)
    shareLayout.setOnClickListener(clickListener)
  }
}
