/*
 * On click, empties the owner's edit text, which clears the code typed into the invite view.
 */
package app.intimate

import android.view.View
import com.jalnonix.utils.view_util.MyOnClickListener

/**
 * 清除密码点击事件监听器
 */
class ClearPasswordClickListener(val owner: IntimateInviteView): MyOnClickListener() {
    override fun onPreventQuickClick(v:View) {
        owner.editText.setText("")
    }
}
