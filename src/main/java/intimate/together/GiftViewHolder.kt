/*
 * Binds a gift row by setting the avatar from the model's user info, the message text with null
 * turned into an empty string, and the time text. Every read is null-safe, so a null model passes
 * null to setAvatar and to the time view.
 */
package intimate.together

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnonix.utils.StringUtils
import com.obmetra.paradise.R
import com.obmetra.paradise.model_local.IntimateTogetherModel
import com.obmetra.paradise.ui.widget.DynamicRoundImageView
import intimate.IntimatePresenterContract as IntimatePresenter
import intimate.IntimateViewContract as IntimateView
import app.intimate.module.ItemEventListener

class GiftViewHolder(itemView: View): RecyclerView.ViewHolder(itemView),
    ItemEventListener<IntimateTogetherModel, IntimatePresenter<IntimateTogetherModel, IntimateView<IntimateTogetherModel>>> {

  val avatarView: DynamicRoundImageView = itemView.findViewById(R.id.roundImageView)
  /**
   * The ids come from other modules' R classes. If the gift layout lacks a view with one of them,
   * findViewById returns null and assigning it to the non-null property throws during
   * construction.
   */
  val messageView: TextView = itemView.findViewById(com.dratafen.route.R.id.message)
  val timeView: TextView = itemView.findViewById(androidx.core.R.id.time)

  override fun onItemEvent(position: Int, o: Any?,
      listener: Any?) {
    val model = o as IntimateTogetherModel?
    avatarView.setAvatar(model?.userInfo?.avatar)
    messageView.text = StringUtils.nullToEmpty(model?.message)
    timeView.text = model?.time
  }
}
