/*
 * Backs the image grid used when composing a post, showing chosen paths as thumbnails plus an
 * optional trailing add cell. Item count and view type both read paths and mode, so the add cell
 * appears at position paths.size only when the count leaves room for it. Deleting removes a path
 * and rebinds the whole list, and the two nested callbacks append picker results into paths and
 * refresh. context must be set before views are created, since it drives inflation and image
 * loading.
 */
package square

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.jalnonix.utils.view_util.helper.SimpleCallback
import com.obmetra.paradise.R
import image.ImageLoadHelper

/**
 * 发送动态的图片列表适配器
 */
class SendImageAdapter : RecyclerView.Adapter<ViewHolder?>() {
    var context: Context? = null

    var mediaType: String? = null
    /**
     * Mode 1 allows several images with an add cell up to nine; mode 2 shows the video icon on
     * every thumbnail.
     */
    @JvmField var mode = 0

    @JvmField var paths: MutableList<String>? = null

    override fun getItemViewType(position: Int): Int {
        // The add cell sits one position past the last path; with null paths no position matches,
        // so the single cell is an image cell.
        return if (paths != null && position == paths!!.size) {
            VIEW_TYPE_ADD_BUTTON
        } else {
            VIEW_TYPE_IMAGE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val c = context
        if (viewType == VIEW_TYPE_IMAGE) {
            val view = View.inflate(c, R.layout.send_dynamic_item, null)
            val holder = ImageViewHolder(view)
            holder.image = view.findViewById(R.id.iv_send_img)
            holder.deleteButton = view.findViewById(R.id.iv_delete_item)
            holder.videoIcon = view.findViewById(R.id.iv_video_icon)
            return holder
        } else {
            val view = View.inflate(c, R.layout.send_dynamic_item, null)
            val holder = AddViewHolder(view)
            holder.addImage = view.findViewById(R.id.iv_send_img)
            val deleteButton = view.findViewById<View>(R.id.iv_delete_item)
            val videoIcon = view.findViewById<ImageView>(R.id.iv_video_icon)
            // Both types inflate the same layout; the add cell hides the delete icon and reuses
            // the video icon slot for the add symbol.
            deleteButton.visibility = View.INVISIBLE
            videoIcon.setImageResource(R.drawable.add_photo)
            holder.addImage!!.setImageResource(R.color.cccccc)
            return holder
        }
    }


    override fun getItemCount(): Int {
        // Example: mode 1 with 3 paths gives 4 cells, the fourth being the add cell; with 9 paths
        // it gives 9 and the add cell disappears. In other modes an empty list still yields 1
        // cell, which getItemViewType makes the add cell.
        var count = 1
        if (paths != null) {
            if (mode == 1) { //multiple image
                count = if (paths!!.size < 9) {
                    paths!!.size + 1
                } else {
                    paths!!.size
                }
            } else {
                if (paths!!.size > 0) {
                    count = paths!!.size
                }
            }
        }
        return count
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is ImageViewHolder) {
            if (mediaType == "") {
                ImageLoadHelper.displayImageWithPlaceholder(
                    context, holder.image, paths?.get(position),
                    null, R.color.cccccc, R.color.cccccc
                )
            } else if (mediaType == "") {
                ImageLoadHelper.displayImageWithPlaceholder(
                    context, holder.image, paths?.get(position),
                    null, R.color.cccccc, R.color.cccccc
                )
            }
            val delete = holder.deleteButton
            // The listener captures the bind-time position; deletePhoto's full refresh rebinds
            // every cell, so later positions stay in step after a removal.
            delete?.setOnClickListener { deletePhoto(position) }
            if (mode == 2) {
                holder.videoIcon?.visibility = View.VISIBLE
            } else {
                holder.videoIcon?.visibility = View.GONE
            }
            holder.image?.setOnClickListener(PreviewClickListener(this, position))
        } else {
            val addImage = (holder as AddViewHolder).addImage
            addImage?.setOnClickListener(AddPhotoClickListener(this))
        }
    }

    fun refresh() {
        notifyDataSetChanged()
    }


    fun deletePhoto(position: Int) {
        paths?.removeAt(position)
        refresh()
    }

    fun onPreview(position: Int) {}
    fun onAddButtonClick() {}
    internal inner class ImageViewHolder(itemView: View) : ViewHolder(itemView) {
        var image: ImageView? = null
        var deleteButton: ImageView? = null
        var videoIcon: ImageView? = null
    }

    internal inner class AddViewHolder(itemView: View) : ViewHolder(itemView) {
        var addImage: ImageView? = null // add button
    }

    class PathListCallback(private val adapter: SendImageAdapter) : SimpleCallback<Any?> {
        override fun onResult(requestCode: Int, data: Any?, resultCode: Int) {
            val pathData = data as List<String>?
            if (resultCode == 0) {
                if (pathData != null) {
                    if (pathData.isNotEmpty()) {
                        // Only resultCode 0 is handled; an empty list adds nothing but still
                        // refreshes, and a null list skips both.
                        adapter.paths?.addAll(pathData)
                    }
                    adapter.refresh()
                }
            }
        }
    }

    class PathCallback(private val adapter: SendImageAdapter) : SimpleCallback<Any?> {
        override fun onResult(requestCode: Int, data: Any?, resultCode: Int) {
            val path = data as String?
            if (resultCode == 0) {

                val tmp: MutableList<String> = mutableListOf()
                tmp.add(path!!)
                // A path is appended only while the list is empty, so this callback keeps at most
                // one entry; a null path throws at the !! above.
                if (adapter.paths == null || adapter.paths!!.size < 1) {
                    if (tmp.size > 0) {
                        adapter.paths?.addAll(tmp)
                    }
                    adapter.refresh()
                }
            }
        }
    }

    companion object {
        private const val VIEW_TYPE_IMAGE = 2
        private const val VIEW_TYPE_ADD_BUTTON = 1
    }
}
