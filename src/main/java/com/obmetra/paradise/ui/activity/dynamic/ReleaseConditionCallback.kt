/*
 * Acts on the choice made in a ChoiceDialog. Choice 0 opens NewDynamicReleaseActivity with the
 * forwarded item's id, title, avatar and anonymity flag. Choice 1 first asks the server through
 * the sendMomentCondition matchmaker endpoint. A null choice, or any other value, does nothing.
 */
package com.obmetra.paradise.ui.activity.dynamic

import android.content.Context
import android.content.Intent
import app.config.ApiUrls
import com.zhy.http.okhttp.OkHttpUtils
import dialog.ChoiceDialog

class ReleaseConditionCallback(
    val context: Context,
    val forwardId: String?,
    val transmitTitle: String?,
    val transmitAvatar: String?,
    val isAnonymous: Boolean?
) : ChoiceDialog.Callback<Any?, Any?> {

    override fun onConditionResult(from: Any?, to: Any?) {
        // The cast throws ClassCastException if the dialog passes a non-null value that is not an
        // Int.
        val type = from as Int?
        if (type == null || type != 0) {
            if (type != null && type == 1) {
                // MatchmakerCheckCallback handles the reply and opens the matchmaker release
                // screen only on a 200 code with a true result.
                OkHttpUtils.post().url(ApiUrls.apiHost.toString() + "Sm/matchmaker/sendMomentCondition").build()
                    .execute(
                        MatchmakerCheckCallback(
                            context
                        )
                    )
            }
        } else {
            val intent = Intent()
            intent.setClass(context, NewDynamicReleaseActivity::class.java)
            intent.putExtra("FORWARD_ID", forwardId)
            intent.putExtra("TRANSMIT_TITLE", transmitTitle)
            intent.putExtra("TRANSMIT_AVATAR", transmitAvatar)
            intent.putExtra("IS_ANONYMITY", isAnonymous)
            intent.putExtra("DYNAMIC_FRAME_ID", isAnonymous)
            intent.putExtra("DYNAMIC_FRAME_NAME", isAnonymous)
            context.startActivity(intent)
        }
    }
}
