/*
 * Opens the user-information screen for the post owner held by a PersonDynamicHolder, passing the
 * holder's PersonDynamicBean as the "jump_intent" extra. It does nothing while that bean is null.
 */
package app.square

import android.app.Activity
import android.content.Intent
import android.view.View

import com.obmetra.paradise.bean.person.PersonDynamicBean
import com.obmetra.paradise.ui.activity.UserInformationActivity

class ProfileClickListener(val holder: PersonDynamicHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (this.holder.personDynamic != null) {
            val i = PersonDynamicHolder.DEFAULT_TYPE
            // Casts the holder's context to Activity, so a non-Activity context throws
            // ClassCastException; the launch uses request code 124, which the receiving
            // onActivityResult must match.
            val activity = this.holder.context as Activity
            val currentUser: PersonDynamicBean? = this.holder.personDynamic
            currentUser?.let {
                activity.startActivityForResult(Intent(activity, UserInformationActivity::class.java).apply {
                    putExtra("jump_intent", it)
                }, 124)
            }
        }
    }
}
