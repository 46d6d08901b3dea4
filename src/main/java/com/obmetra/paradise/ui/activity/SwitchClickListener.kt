/*
 * One click listener serves two screens, chosen by mode. In mode 0, owner is an
 * EditUserInfoActivity and extra is a PopupWindow, and the click removes the voice intro. In any
 * other mode, owner is a PersonDynamicHolder and extra is a PersonDynamicBean. A mismatched owner
 * or extra for the mode throws ClassCastException.
 */
package com.obmetra.paradise.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.PopupWindow
import com.obmetra.paradise.bean.person.PersonDynamicBean
import app.square.PersonDynamicHolder

class SwitchClickListener(val mode: Int, val owner: Any?, val extra: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val activity = owner as EditUserInfoActivity
                val popupHost = extra as PopupWindow
                // Both the displayed profile and the pending edit get an empty voice, and
                // voiceChanged records the removal.
                activity.personInfo.setVoice("")
                activity.editInfo.setVoice("")
                activity.voiceHintView.visibility = View.VISIBLE
                activity.playVoiceLayout.visibility = View.GONE
                popupHost.dismiss()
                activity.voiceChanged = true
            }
            else -> {
                val holder = owner as PersonDynamicHolder
                val dynamicBean = extra as PersonDynamicBean?
                val type = PersonDynamicHolder.DEFAULT_TYPE
                // Only a holder in selfMode opens the label editor; the host activity receives the
                // result under request code 124.
                if (holder.selfMode) {
                    val intent = Intent(holder.context, MyLableActivity::class.java)
                    // The bean must be non-null here, because the cast to the non-nullable
                    // Parcelable fails on null.
                    intent.putExtra("my_label_bean", dynamicBean as Parcelable)
                    (holder.context as Activity).startActivityForResult(intent, 124)
                }
            }
        }
    }
}
