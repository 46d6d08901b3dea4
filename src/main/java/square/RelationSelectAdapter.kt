/*
 * Displays a row of user avatars for ClickData items and reports a tapped avatar's item to a
 * DataCallback. Each holder gets a RoundImageBinding at creation. Binding sets the avatar and a
 * click listener that forwards the bound item. mPresenter must be set before the first bind.
 */
package square

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.databinding.RoundImageBinding
import app.dynamic.view.DataCallback
import app.intimate.module.ItemEventListener
import com.obmetra.paradise.R
import media.ClickData

class RelationSelectAdapter : RecyclerView.Adapter<ViewHolder?>() {
    lateinit var mPresenter: DataCallback

    var items: MutableList<ClickData> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val bindContainer =
            LayoutInflater.from(parent.context).inflate(R.layout.new_dynamic_select_preview_item_layout, parent, false)
        val holder = RelationViewHolder(bindContainer)
        holder.binding = RoundImageBinding.bind(bindContainer)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val vh = holder as RelationViewHolder
        vh.bindItem(items[position], mPresenter)
    }

    class RelationViewHolder(view: View) : ViewHolder(view), ItemEventListener<ClickData, DataCallback?> {
        lateinit var binding: RoundImageBinding

        /**
         * Entry point for callers that only know ItemEventListener; both arguments are cast, so
         * data that is not a ClickData throws ClassCastException.
         */
        override fun onItemEvent(position: Int, data: Any, callback: Any?) {
            bindItem(data as ClickData?, callback as DataCallback?)
        }

        fun bindItem(data: ClickData?, callback: DataCallback?) {
            // A null item or user passes a null avatar.
            binding.roundImage.setAvatar(data?.user?.avatar)
            // The listener captures this bind's data and callback; with a null callback a click
            // does nothing.
            binding.roundImage.setOnClickListener {
                callback?.onDataReceived(data)
            }
        }
    }
}
