/*
 * Renders an audio entry inside a host FrameLayout. createView inflates the layout, bindViews
 * wraps the found view in ContentHolder, bindData fills it, and remove stops its animation.
 * bindViews must run before bindData or remove, because both read the lateinit mBinding.
 */
package presenter

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding.ContentHolder
import app.databinding.LottieBinding
import com.obmetra.paradise.R
import com.obmetra.paradise.model_local.NewReleaseDynamicModel

class AudioItemHolder : NewReleaseDynamicList<NewReleaseDynamicModel>() {
    lateinit var mBinding: ContentHolder

    /**
     * The view is inflated with attachToRoot false, so it must be added to layout before bindViews
     * can find its id there.
     */
    override fun createView(layout: FrameLayout): View {
        return LayoutInflater.from(layout.context).inflate(R.layout.new_release_dynamic_audio_layout, layout, false)
    }

    override fun bindViews(layout: FrameLayout) {
        mBinding = ContentHolder(
            LottieBinding.bind(
                layout.findViewById<View>(R.id.dynamic_audio_item_layout_id)
                    ?: throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(R.id.dynamic_audio_item_layout_id))
            )
        )
    }


    fun bindData(model: NewReleaseDynamicModel?) {
        // A length of 12 shows as 12"; a null model gives the text null".
        mBinding.content.hintText.text = model?.audioLength.toString() + "\""
        mBinding.content.voiceLayout.setOnClickListener(ResetClickListener(this))
        mBinding.content.iconView.setImageResource(R.drawable.ic_release_dynamic_delete_button)
        mBinding.content.iconView.visibility = View.VISIBLE
        mBinding.content.iconView.setOnClickListener(TabClickListener(this))
    }

    override fun remove() {
        mBinding.content.animationView.cancelAnimation()
        // Setting progress back to 0 after cancelling makes the animation show its first frame
        // instead of the frame where it stopped.
        mBinding.content.animationView.progress = 0f
    }
}
