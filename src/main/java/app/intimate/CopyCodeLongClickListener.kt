/*
 * On a long press of the code field, copies its text to the clipboard and toasts a confirmation;
 * it does nothing when the field is empty.
 */
package app.intimate

import android.content.Context
import android.text.ClipboardManager
import android.view.View
import com.google.android.gms.common.internal.ToastHelper
import com.jalnonix.utils.StringUtils

/**
 * 复制当前用户密码
 */
class CopyCodeLongClickListener(val owner:CloseCodeView) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        owner.apply {
            val code = StringUtils.nullToEmpty(editText.text.toString())
            if(code.isNotEmpty()) {
                val clipboard = editText.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.text = editText.text
                ToastHelper.show("专属密码 已放入剪贴板")
            }
        }
        // Returning true consumes the long press, so it is not handled again as a click.
        return true
    }
}
