/*
 * Shows a horizontal row of image URLs in a RecyclerView. createView inflates the layout and
 * captures the RecyclerView at once. bindViews builds an ImageListAdapter that shares the holder's
 * presenter and attaches it, and bindData swaps in a new list and display mode and redraws every
 * row. Each row is an ImageItemViewHolder that loads its URL with Glide and sends clicks on its
 * three views to one ItemActionClickListener, which carries the presenter and the row position.
 */
package presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dynamic.view.ActionPresenter
import app.dynamic.view.ModelHolder
import app.databinding.ImageListBinding
import app.databinding.ThreeImageHolder
import app.intimate.module.ItemEventListener
import com.bumptech.glide.Glide
import com.obmetra.paradise.R
import com.obmetra.paradise.model_local.NewReleaseDynamicModel

class ImageListHolder : NewReleaseDynamicList<MutableList<String>>() {
    lateinit var mAdapter: ImageListAdapter
    lateinit var mBinding: ImageListBinding
    override fun createView(layout: FrameLayout): View {
        val root = LayoutInflater.from(layout.context).inflate(R.layout.release_image_content_view_layout, layout, false)
        // The binding is built here from the detached root, so unlike the other holders it does
        // not need the root to be in layout yet.
        mBinding = ImageListBinding(
            root.findViewById<RecyclerView>(R.id.imageRecyclerView)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.imageRecyclerView))
        )
        return root
    }

    override fun bindViews(layout: FrameLayout) {
        mAdapter = ImageListAdapter().apply {
            // The presenter is read once here, and every row bind passes this same reference to
            // its click listener.
            presenter = this@ImageListHolder.presenter
            // The list starts empty so getItemCount works before bindData. Mode -1 is not 1, so
            // rows created before bindData never make the second image visible.
            items = mutableListOf()
            mode = -1
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(layout.context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.recyclerView.adapter = mAdapter
    }

    fun bindData(model: MutableList<String>?) {
        mAdapter.apply {
            // mode is read only in onCreateViewHolder, so a new selectedIndex reaches only newly
            // created rows. Rows that already exist keep their old displayMode.
            mode = selectedIndex
            // A null list throws NullPointerException. The adapter keeps the caller's list object
            // itself, so later changes to that list show up on the next rebind.
            items = model!!
        }.notifyDataSetChanged()
    }

    override fun remove() {
        mAdapter.notifyDataSetChanged()
    }

    class ImageListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
        var mode = 0
        lateinit var presenter: ActionPresenter<NewReleaseDynamicModel, ModelHolder<NewReleaseDynamicModel>>
        lateinit var items: MutableList<String>
        override fun getItemCount(): Int {
            return  items.size
        }

        /**
         * The cast holds because onCreateViewHolder only ever returns ImageItemViewHolder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ImageItemViewHolder).bind(items[position], position, presenter)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.release_image_item_view_layout, parent, false)
            return ImageItemViewHolder(view)
                    .apply {
                        displayMode = mode
                        // All three views must exist in the item layout; if one is missing, a
                        // NullPointerException naming its id is thrown.
                        mBinding = ThreeImageHolder(
                                view.findViewById<ImageView>(R.id.deleteButton)
                                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.deleteButton)),
                                view.findViewById<ImageView>(R.id.playButton)
                                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.playButton)),
                                view.findViewById<ImageView>(R.id.previewImage)
                                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.previewImage))
                        )
                        context = view.context
                    }
        }
        class ImageItemViewHolder (itemView: View)
            : RecyclerView.ViewHolder(itemView), ItemEventListener<String, ActionPresenter<NewReleaseDynamicModel, ModelHolder<NewReleaseDynamicModel>>> {

            lateinit var mBinding: ThreeImageHolder
            var displayMode = 0
            lateinit var context: Context
            /**
             * These are unchecked casts. item must be a String or null, and data must be an
             * ActionPresenter, or a ClassCastException is thrown.
             */
            override fun onItemEvent(position: Int, item: Any?, data: Any?) {
                bind(item as String?, position, data as ActionPresenter<NewReleaseDynamicModel, ModelHolder<NewReleaseDynamicModel>>)
            }

            fun bind(item: String?, position: Int, actionPresenter: ActionPresenter<NewReleaseDynamicModel, ModelHolder<NewReleaseDynamicModel>>) {
                // Only displayMode 1 makes the second image visible. Other modes leave its
                // visibility as the layout or an earlier bind set it.
                if (displayMode == 1) {
                    mBinding.secondImage.visibility = View.VISIBLE
                }
                Glide.with(context)
                    .load(item)
                    .into(mBinding.thirdImage)
                // One listener serves all three views and carries the position captured at bind
                // time.
                val clickListener = ItemActionClickListener(this, actionPresenter, position)
                mBinding.apply {
                    firstImage.setOnClickListener(clickListener)
                    thirdImage.setOnClickListener(clickListener)
                    secondImage.setOnClickListener(clickListener)
                }
            }
        }
    }

}
