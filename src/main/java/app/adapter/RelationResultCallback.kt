/*
 * Receives the server's access check for the visitors cell. onFailure does nothing. onSuccess acts
 * only on code 1 or 2: it calls b(true) on the visitors badge, stores false for the caller flag
 * and zeroes the item's guestRedDotCount. It then opens RelationListActivity with relation type 3.
 * Any other success code leaves everything unchanged.
 */
package app.adapter

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalnonix.utils.SpUtils
import com.obmetra.paradise.app.MyApp
import com.obmetra.paradise.server.PUtilsImp
import com.obmetra.paradise.ui.activity.RelationListActivity

class RelationResultCallback(
    private val holder: RecyclerView.ViewHolder,
    private val adapter: MeListAdapter,
    private val position: Int,
    private val view: View
) :PUtilsImp.ResultCallback{
    override fun onFailure(code: Int) {

    }

    override fun onSuccess(code: Int) {
        if (code == 1 || code == 2) {
            // The holder must be a UserInfoViewHolder, as ItemClickListener passes the header
            // holder.
            val holder = holder as UserInfoViewHolder
            holder.guestBadge?.let {
                it.b(true)
            }
            SpUtils.newInstance(MyApp.appInstance,"CUSTOMNOTIFY_FILENAME").putBoolean(
                "sp_customnotify_callername",false)
            adapter.items?.get(position)?.guestRedDotCount= 0
            val intent = Intent(view.context, RelationListActivity::class.java)
            intent.putExtra("relation_type", "3")
            intent.putExtra("file_name", "访客")
            MeListAdapter.startIntentFromView(adapter,view,intent)
        }
    }

}
