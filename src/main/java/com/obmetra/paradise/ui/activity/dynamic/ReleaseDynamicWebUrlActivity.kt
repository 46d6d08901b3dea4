/*
 * Screen for entering a web link while composing a post. onCreate inflates
 * new_dynamic_release_web_url_layout and requires four child views. It wraps them in an
 * InputBinding, which also binds the nested web preview item, and hands the root to the base class
 * together with the title-bar text. It then keeps references to the URL field, the preview button,
 * and the preview title and image. Finally it routes the back button, the title-bar text and the
 * preview button to three listener classes, each of which receives this activity.
 */
package com.obmetra.paradise.ui.activity.dynamic

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.obmetra.paradise.R
import com.obmetra.paradise.ui.activity.base.NewBasicActivity
import app.databinding.InputBinding
import app.databinding.WebItemBinding
import app.dynamic.listener.WebUrlCloseClickListener
import app.dynamic.listener.WebUrlConfirmFalseClickListener
import app.dynamic.listener.WebUrlConfirmTrueClickListener

class ReleaseDynamicWebUrlActivity : NewBasicActivity() {
    lateinit var urlEditText: EditText
    lateinit var previewButton: Button
    lateinit var webTitleView: TextView
    lateinit var webImageView: ImageView
    lateinit var binding: InputBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.new_dynamic_release_web_url_layout, null, false)
        // i holds the id currently being looked up, so when a lookup fails the exception below can
        // name the missing view.
        var i = R.id.new_dynamic_web_content_view_id
        // Each lookup is nested inside the previous one, so the body reaches its return only when
        // all four views exist.
        ViewBindings.findChildViewById<View>(view, i)?.let { rootView ->
            val binding = WebItemBinding.bind(rootView)
            i = R.id.previewUrl
            ViewBindings.findChildViewById<Button>(view, i)?.let { button ->
                i = R.id.urlText
                ViewBindings.findChildViewById<EditText>(view, i)?.let { editText ->
                    i = R.id.view3
                    ViewBindings.findChildViewById<View>(view, i)?.let { view3 ->
                        this@ReleaseDynamicWebUrlActivity.binding = InputBinding(
                            view as ConstraintLayout,
                            binding, button, editText, view3
                        )
                        setLayoutViewWithTitle(this@ReleaseDynamicWebUrlActivity.binding.root, "")
                        this@ReleaseDynamicWebUrlActivity.urlEditText =
                            this@ReleaseDynamicWebUrlActivity.binding.urlText
                        this@ReleaseDynamicWebUrlActivity.previewButton =
                            this@ReleaseDynamicWebUrlActivity.binding.previewUrl
                        this@ReleaseDynamicWebUrlActivity.webTitleView =
                            this@ReleaseDynamicWebUrlActivity.binding.newDynamicWebContentViewId.webTitle
                        this@ReleaseDynamicWebUrlActivity.webImageView =
                            this@ReleaseDynamicWebUrlActivity.binding.newDynamicWebContentViewId.webImage
                        // dividerView, leftButton and rightText are title-bar views that this
                        // class does not declare, and they are configured only after the bound
                        // root has been handed over.
                        dividerView.visibility = View.GONE
                        applyStatusBarDarkMode()
                        leftButton.setBackgroundResource(R.drawable.title_back)
                        leftButton.setOnClickListener(WebUrlCloseClickListener(this))
                        rightText.visibility = View.VISIBLE
                        rightText.text = ""
                        rightText.setTextColor(ContextCompat.getColor(this, R.color.uikit_accent))
                        // The title-bar text and the preview button get different confirm listener
                        // classes, so each path runs its own listener.
                        rightText.setOnClickListener(WebUrlConfirmTrueClickListener(this))
                        previewButton.setOnClickListener(WebUrlConfirmFalseClickListener(this))
                        return
                    }
                }
            }
        }
        // Reached only when a required child is absent; getResourceName turns the last id tried
        // into its resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: "
                    + view.resources.getResourceName(i)
        )
    }

    companion object {
        @JvmField
        val defaultIntValue = 0
    }
}
