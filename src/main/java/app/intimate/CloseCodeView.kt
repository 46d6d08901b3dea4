/*
 * Wraps the input-warn layout to show the current user's exclusive code, with the edit text not
 * focusable. Construction sets the mail icon, wires the action button to CreateCodeClickListener
 * and a long press on the edit text to CopyCodeLongClickListener. It also requests the existing
 * code, and RefreshCodeCallback fills the views when the reply arrives.
 */
package app.intimate

import android.content.Context
import android.view.ViewGroup
import app.databinding.InputWarnBinding
import com.obmetra.paradise.R
import com.jalnonix.utils.view_util.VectorImageUtils
import com.zhy.http.okhttp.OkHttpUtils
import app.config.ApiUrls

/**
 * 邀请用户亲密关系界面
 */
class CloseCodeView(group:ViewGroup) : BaseCodeView() {

    val binding = InputWarnBinding.bind(group)
    val leftImage = binding.leftImage
    val centerImage = binding.centerImage
    val warnTextView = binding.warnText
    val editText = binding.editText
    val actionButton = binding.actionButton
    /**
     * Looked up by id on the group rather than taken from the binding.
     */
    val rightImage: android.widget.ImageView = group.findViewById(R.id.rightImage)

    /**
     * Null until the last step of init; CreateCodeClickListener reads it at click time to build
     * its callback.
     */
    var context:Context? = null

    init {
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false
        leftImage.setImageDrawable(VectorImageUtils.getVectorImage(group.context, R.drawable.ic_p_qinmiguanxi_mail))
        actionButton.setOnClickListener(CreateCodeClickListener(this))
        OkHttpUtils
                .post()
                .url(ApiUrls.baseUrl() + "sm/User/closeCode  ")
                .build()
                .execute(RefreshCodeCallback(this, context))
        editText.setOnLongClickListener(CopyCodeLongClickListener(this))
        context = group.context
    }
}
