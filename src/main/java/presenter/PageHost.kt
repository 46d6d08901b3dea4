/*
 * Shows a web link preview. createView stores the context and inflates the layout, and bindViews
 * finds the delete button and web content view by id. bindData then loads the preview image with
 * Glide, sets the title and attaches a TabClickListener. bindData relies on both mContext and
 * mBinding, so createView and bindViews must run before it.
 */
package presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.databinding.ImageContentHolder
import app.databinding.WebItemBinding
import com.bumptech.glide.Glide
import com.jalnonix.utils.StringUtils
import com.obmetra.paradise.R
import com.obmetra.paradise.model_local.NewReleaseDynamicModel

class PageHost : NewReleaseDynamicList<NewReleaseDynamicModel.WebUrlModel>() {
    lateinit var mBinding: ImageContentHolder
    lateinit var mContext: Context
    override fun createView(layout: FrameLayout): View {
        mContext = layout.context
        // The view is not attached to layout here. bindViews looks the ids up in layout, so the
        // returned view must be added to it in between.
        return LayoutInflater.from(layout.context)
            .inflate(R.layout.new_release_dynamic_web_layout, layout, false)
    }

    override fun bindViews(layout: FrameLayout) {
        mBinding = ImageContentHolder(
            layout.findViewById<ImageView>(R.id.deleteButton)
                ?: throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(R.id.deleteButton)),
            WebItemBinding.bind(
                layout.findViewById<View>(R.id.new_dynamic_web_content_view_id)
                    ?: throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(R.id.new_dynamic_web_content_view_id))
            )
        )
    }

    fun bindData(model: NewReleaseDynamicModel.WebUrlModel?) {
        // model?. keeps a null model from throwing here. Both fields pass through
        // StringUtils.nullToEmpty before they reach Glide or the TextView.
        Glide.with(mContext)
            .load(StringUtils.nullToEmpty(model?.imageUrl))
            .into(mBinding.content.webImage)

        mBinding.content.webTitle.text = StringUtils.nullToEmpty(model?.title)

        mBinding.image.setOnClickListener(TabClickListener(this))
    }
}
