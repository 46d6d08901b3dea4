/*
 * Shows mentionable users as rows with a name and a checkbox, sending each tap to the
 * UserSelector. The adapter only mirrors isSelected from each ClickData, and stores no pick of its
 * own. presenter must be set before the first bind. To show a change, replace items and notify the
 * adapter.
 */
package mention

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dynamic.release.UserSelector
import com.obmetra.paradise.R
import media.ClickData

/**
 * The users that can be mentioned: each row shows the nickname and whether it is picked; a tap
 * on a row picks or drops it through the presenter.
 */
class MentionAdapter : RecyclerView.Adapter<MentionAdapter.MentionHolder>() {
    var items: List<Any?> = ArrayList()
    /**
     * lateinit: a bind before assignment throws when the row is tapped.
     */
    lateinit var presenter: UserSelector

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MentionHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.select_mention_item_layout, parent, false)
        return MentionHolder(view)
    }

    override fun onBindViewHolder(holder: MentionHolder, position: Int) {
        // Every item must be a ClickData, or the cast throws.
        val item = items[position] as ClickData
        // A null user leaves the name blank.
        holder.name.text = item.user?.nickname
        holder.check.isChecked = item.isSelected
        // The listener captures this bind's item, so a recycled holder always reports the row it
        // now shows.
        holder.itemView.setOnClickListener { presenter.onDataReceived(item) }
    }

    class MentionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.mentionName)
        val check: CheckBox = view.findViewById(R.id.mentionCheck)
    }
}
