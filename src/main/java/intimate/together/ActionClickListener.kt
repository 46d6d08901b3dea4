/*
 * One click listener shared by the three buttons of a pair's action row. It tells the buttons
 * apart by comparing the clicked view with the holder's views, then forwards each to the
 * presenter.
 */
package intimate.together

import android.view.View
import com.obmetra.paradise.model_local.IntimateTogetherModel
import intimate.IntimatePresenterContract
import intimate.IntimateViewContract

/**
 * The action row's three buttons: like the pair, open the gift panel for them, share them. The
 * presenter's own names carry these (detachView likes, bindModel asks the screen for the gift
 * panel, hideLoading shares).
 */
class ActionClickListener(
    val holder: ActionViewHolder,
    val presenter: IntimatePresenterContract<IntimateTogetherModel, IntimateViewContract<IntimateTogetherModel>>,
    val model: IntimateTogetherModel?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // For views, when compares by identity. A click from any other view, or a null view,
        // matches no branch and does nothing. model may be null and is passed on as is.
        when (v) {
            holder.praiseLayout -> presenter.detachView()
            holder.giftLayout -> presenter.bindModel(model)
            holder.shareLayout -> presenter.hideLoading()
        }
    }
}
