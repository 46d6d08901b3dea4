/*
 * Fills a preview layout with the user_info from a verified code's response. When onResult gets
 * resultCode 0, it treats target as a View and sets the avatar, nickname, ID label and signature
 * on the child views it finds. Any other result code leaves the view untouched.
 */
package app.intimate

import android.view.View
import android.widget.TextView
import com.jalnonix.utils.view_util.helper.SimpleCallback
import com.obmetra.paradise.R
import com.obmetra.paradise.bean.intimate.PreviewModel
import com.obmetra.paradise.ui.widget.DynamicRoundImageView
import com.zhy.http.okhttp.model.BaseModel

/**
 * 预览亲密关系
 */
class PreviewProfileBinder(val model:BaseModel<PreviewModel>): SimpleCallback<Any> {
    override fun onResult(code:Int, target:Any?, resultCode:Int) {
        // A null target or a missing child view just skips that field.
        val view = target as View?
        if(resultCode == 0) {
            val avatarImage:DynamicRoundImageView? = view?.findViewById(R.id.avatar)
            avatarImage?.setAvatar(model.p.user_info.avatar)
            // 昵称
            val nickname:TextView? = view?.findViewById(R.id.nickName)
            nickname?.text = model.p.user_info.nickname
            // 乐园号
            val simplyID:TextView? = view?.findViewById(R.id.simeId)
            simplyID?.text = "乐园号：${model.p.user_info.user_id}"
            // 个性签名
            val motto:TextView? = view?.findViewById(R.id.motto)
            motto?.text = model.p.user_info.signature
        }
    }
}
