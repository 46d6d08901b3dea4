/*
 * Feeds a list of IntimateTogetherModel into a RecyclerView with row kinds chosen by each model's
 * itemType. Type 1 is an action row, 2 is a message row, and 3 or any other value is a gift row.
 * Binding passes the model and the presenter to the holder through onItemEvent, so every holder
 * created here must implement ItemEventListener.
 */
package intimate.together

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obmetra.paradise.R
import com.obmetra.paradise.model_local.IntimateTogetherModel
import app.banner.ViewInflater
import intimate.IntimatePresenterContract as IntimatePresenter
import intimate.IntimateViewContract as IntimateView
import app.intimate.module.ItemEventListener

class IntimateTogetherAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The no-argument constructor leaves listener unset, so it must be assigned before the first
     * bind or the read throws.
     */
    constructor(listener: IntimatePresenter<IntimateTogetherModel, IntimateView<IntimateTogetherModel>>) : this() {
        this.listener = listener
    }

    /**
     * Must be set before the RecyclerView asks for the count, because getItemCount reads it
     * directly.
     */
    lateinit var items: List<IntimateTogetherModel>

    lateinit var listener: IntimatePresenter<IntimateTogetherModel, IntimateView<IntimateTogetherModel>>

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val v = items[position]
        // This unchecked cast holds because ActionViewHolder, MessageViewHolder and GiftViewHolder
        // all implement ItemEventListener.
        val eventListener = holder as ItemEventListener<IntimateTogetherModel, IntimatePresenter<IntimateTogetherModel, IntimateView<IntimateTogetherModel>>>
        eventListener.onItemEvent(position, v, listener)
    }

    override fun getItemViewType(position: Int): Int {
        val v = items[position]
        return v.itemType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {

            1 -> {
                val headView =
                    ViewInflater.inflate(parent, R.layout.intimate_together_action_item, parent, false)
                return ActionViewHolder(headView)
            }

            2 -> {
                val messageView =
                    ViewInflater.inflate(parent, R.layout.intimate_together_message_item, parent, false)
                // MessageViewHolder's lateinit text view is filled only here; any other
                // construction must set it before binding.
                return MessageViewHolder(messageView).apply {
                    this.messageView = messageView.findViewById(com.dratafen.route.R.id.content)
                }
            }

            3 -> {
                val timeView =
                    ViewInflater.inflate(parent, R.layout.intimate_together_gift_item, parent, false)
                return GiftViewHolder(timeView)
            }

            else -> {
                // Unknown types fall back to the gift layout; for example, itemType 0 or 7 shows a
                // gift row.
                val timeView =
                    ViewInflater.inflate(parent, R.layout.intimate_together_gift_item, parent, false)
                return GiftViewHolder(timeView)
            }

        }
    }

}
