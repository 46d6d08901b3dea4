/*
 * Feeds a RecyclerView grid from mediaPaths, with one cell per path. In mode 1 with fewer than
 * nine paths it also adds an add-button cell at the end. getItemCount decides how many cells
 * exist, and getItemViewType marks the cell at index mediaPaths.size as the add button (type 1)
 * and every other cell as media (type 2). onCreateViewHolder and onBindViewHolder then build and
 * wire the matching holder. Both cell kinds inflate the same layout, and clicks are handed to
 * listener objects that get this adapter and the bound position.
 */
package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.dynamic.listener.ReleaseDispatchClickListener
import com.obmetra.paradise.R
import image.ImageLoadHelper

class MediaGridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField var mediaPaths: MutableList<String>? = null
    @JvmField var context: Context? = null
    @JvmField var mode: Int = 0  // 1 shows the add button, 2 shows the video icon
    var type: String? = null

    override fun getItemViewType(position: Int): Int {
        // A null list gives a null size, which never equals position, so every cell is then type
        // 2.
        return if (position == mediaPaths?.size) 1 else 2
    }

    override fun getItemCount(): Int {
        val list = mediaPaths ?: return 1
        return if (mode == 1) {
            // Mode 1 caps the grid at nine media cells: 4 paths give 5 cells with the add button
            // last, and 9 paths give 9 cells with no add button.
            if (list.size < 9) list.size + 1 else list.size
        } else {
            // Any other mode shows one cell for an empty list, and since position 0 equals size 0,
            // that cell is the add button.
            if (list.size <= 0) 1 else list.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MediaHolder) {
            if (type == "") {
                ImageLoadHelper.displayImageWithPlaceholder(context, holder.image, mediaPaths!![position], null, R.color.cccccc, R.color.cccccc)
            } else if (type == "") {
                ImageLoadHelper.displayImageWithPlaceholder(context, holder.image, mediaPaths!![position], null, R.color.cccccc, R.color.cccccc)
            }

            holder.deleteIcon?.let { it.setOnClickListener(RemoveItemClickListener(this@MediaGridAdapter, position)) }

            if (mode == 2) {
                holder.videoIcon?.let { it.visibility = View.VISIBLE }
            } else {
                holder.videoIcon?.let { it.visibility = View.GONE }
            }

            holder.image?.let { it.setOnClickListener(OpenPreviewClickListener(this@MediaGridAdapter, position)) }
        } else {
            val addHolder = holder as AddButtonHolder
            addHolder.image?.let { it.setOnClickListener(ReleaseDispatchClickListener(this@MediaGridAdapter, 1)) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 2) {
            val view = View.inflate(context, R.layout.send_dynamic_item, null)
            val holder = MediaHolder(view)
            holder.image = view.findViewById(R.id.iv_send_img)
            holder.deleteIcon = view.findViewById(R.id.iv_delete_item)
            holder.videoIcon = view.findViewById(R.id.iv_video_icon)
            holder
        } else {
            val view = View.inflate(context, R.layout.send_dynamic_item, null)
            val holder = AddButtonHolder(view)
            holder.image = view.findViewById(R.id.iv_send_img)
            val deleteIcon = view.findViewById<ImageView>(R.id.iv_delete_item)
            val videoIcon = view.findViewById<ImageView>(R.id.iv_video_icon)
            // The add cell hides the delete icon with INVISIBLE, which keeps its space, and reuses
            // the video icon view to show the add-photo drawable.
            deleteIcon.visibility = View.INVISIBLE
            videoIcon.setImageResource(R.drawable.add_photo)
            holder.image?.setImageResource(R.color.cccccc)
            holder
        }
    }

    inner class AddButtonHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView? = null
    }

    inner class MediaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView? = null
        var deleteIcon: ImageView? = null
        var videoIcon: ImageView? = null
    }
}
