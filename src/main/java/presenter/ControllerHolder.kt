/*
 * Holds five toolbar buttons and a presenter. setPresenter stores the presenter and attaches a
 * click listener to each button, and each listener is given this holder.
 */
package presenter

import android.widget.ImageView
import app.dynamic.view.ActionPresenter
import app.dynamic.view.ModelHolder
import app.live.view.DelegatingClickListener
import com.obmetra.paradise.chat.DispatchClickListener
import com.obmetra.paradise.chat.SwitchClickListener
import com.obmetra.paradise.model_local.NewReleaseDynamicModel

class ControllerHolder {
    lateinit var atMentionButton: ImageView
    lateinit var webUrl: ImageView
    lateinit var imageButton: ImageView
    lateinit var videoButton: ImageView
    lateinit var audioButton: ImageView

    lateinit var mPresenter: ActionPresenter<NewReleaseDynamicModel, ModelHolder<NewReleaseDynamicModel>>

    val controller get() = mPresenter

    /**
     * All five buttons must be assigned first, or the first unset one throws
     * UninitializedPropertyAccessException. The presenter is stored before the listeners are
     * attached, so controller is already set when any of them is attached.
     */
    fun setPresenter(presenter: ActionPresenter<NewReleaseDynamicModel, ModelHolder<NewReleaseDynamicModel>>) {
        mPresenter = presenter
        audioButton.setOnClickListener(RefreshClickListener(this))
        imageButton.setOnClickListener(DelegatingClickListener(this, 1))
        videoButton.setOnClickListener(DispatchClickListener(this, 3))
        atMentionButton.setOnClickListener(SwitchClickListener(this, 1))
        webUrl.setOnClickListener(LoadMoreClickListener(this))
    }
}
