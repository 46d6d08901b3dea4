/*
 * Shows the source of a forwarded post as a small card. bindViews wraps the web content view
 * together with the host layout and gives them fixed background colors, and bindData fills in the
 * avatar and label from the model. An anonymous source gets a bundled vector avatar and fixed
 * text. Otherwise Glide loads the avatar from a resolved and clipped URL, and the source title is
 * inserted into the label.
 */
package presenter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.config.ApiUrls
import app.databinding.ContentFrameBinding
import app.databinding.WebItemBinding
import com.bumptech.glide.Glide
import com.jalnonix.utils.StringUtils
import com.jalnonix.utils.view_util.VectorImageUtils
import com.obmetra.paradise.R
import com.obmetra.paradise.model_local.NewReleaseDynamicModel
import com.obmetra.paradise.utils.ImageUrlFormatter

class TransmitHolder : NewReleaseDynamicList<NewReleaseDynamicModel>() {
    lateinit var mBinding: ContentFrameBinding
    lateinit var mContext: Context
    override fun createView(layout: FrameLayout): View {
        mContext = layout.context
        return LayoutInflater.from(layout.context)
                .inflate(R.layout.new_release_dynamic_transmit_layout, layout, false)
    }

    override fun bindViews(layout: FrameLayout) {
        mBinding = ContentFrameBinding(WebItemBinding.bind(layout.findViewById<View>(R.id.new_dynamic_web_content_view_id)
                ?: throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(R.id.new_dynamic_web_content_view_id))), layout).apply {
            // The colors are applied once in bindViews, not in bindData, so they stay the same
            // across rebinds.
            container.setBackgroundColor(Color.parseColor("#f2f2f2"))
            content.webTitle.setBackgroundColor(Color.parseColor("#ffffff"))
        }
    }

    fun bindData(model: NewReleaseDynamicModel?) {
        // A null model throws NullPointerException. In the anonymous branch, transmitAvatar and
        // transmitTitle are never read.
        if (model!!.transmitAnonymity) {
            mBinding.content.webImage.setImageDrawable(VectorImageUtils.getVectorImage(mContext, R.drawable.ic_anonymity_user_avatar))
            mBinding.content.webTitle.text = "【转发】来自匿名发布的原文"
        } else {
            Glide.with(mContext)
                    .load(ImageUrlFormatter.buildClipUrl(ApiUrls.resolveFileUrl(model.transmitAvatar), "!160"))
                    .into(mBinding.content.webImage)
            mBinding.content.webTitle.text = "【转发】来自${StringUtils.nullToEmpty(model.transmitTitle)}的原文"

        }
    }
}
