/*
 * Binds a message row by setting its text view to the model's message. The text shows as empty
 * when the model or its message is null.
 */
package intimate.together

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obmetra.paradise.model_local.IntimateTogetherModel
import intimate.IntimatePresenterContract as IntimatePresenter
import intimate.IntimateViewContract as IntimateView
import app.intimate.module.ItemEventListener

class MessageViewHolder(view: View): RecyclerView.ViewHolder(view),
    ItemEventListener<IntimateTogetherModel, IntimatePresenter<IntimateTogetherModel, IntimateView<IntimateTogetherModel>>> {

  /**
   * Assigned by IntimateTogetherAdapter right after construction. Binding before then throws
   * UninitializedPropertyAccessException.
   */
  lateinit var messageView: TextView

  override fun onItemEvent(position: Int, o: Any?,
      listener: Any?) {
    val model = o as IntimateTogetherModel?
    messageView.text = model?.message
  }
}
