/*
 * Wraps the same input-warn layout for typing another user's code. Init makes the edit text
 * focusable, hides the warning text, labels the action button and sets the mail icon on the center
 * image. It applies a hint sized by a 14 dp span and wires the button to VerifyCodeClickListener,
 * which later reads editText and context from this view.
 */
package app.intimate

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import app.databinding.InputWarnBinding
import com.jalnonix.utils.view_util.VectorImageUtils
import com.obmetra.paradise.R
import com.obmetra.paradise.ui.activity.intimate.IntimateCreateAndAcceptActivity

/**
 * 邀请亲密关系
 */
class IntimateInviteView(group:ViewGroup, val activity: IntimateCreateAndAcceptActivity) : BaseCodeView() {

    val binding = InputWarnBinding.bind(group)
    val leftImage = binding.leftImage
    /**
     * The field named rightImage holds the binding's centerImage view.
     */
    val rightImage = binding.centerImage
    val warnTextView = binding.warnText
    val editText = binding.editText
    val actionButton = binding.actionButton

    val context:Context

    init {
        editText.setFocusable(true)
        editText.setFocusableInTouchMode(true)
        warnTextView.visibility = View.GONE
        actionButton.text = "预览邀请"
        rightImage.setImageDrawable(VectorImageUtils.getVectorImage(group.context, R.drawable.ic_p_qinmiguanxi_mail))
        val hint = SpannableString("输入Ta的专属密码，绑定亲密关系")
        hint.setSpan(AbsoluteSizeSpan(14, true), 0, hint.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        editText.hint = SpannedString(hint)
        actionButton.setOnClickListener(VerifyCodeClickListener(this))
        context = group.context
    }
}
