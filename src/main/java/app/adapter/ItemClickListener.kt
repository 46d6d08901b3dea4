/*
 * Handles taps on the four counter cells of the user-info header, telling them apart by comparing
 * the tapped view with each cell root. Following and fans zero their red-dot count on the bound
 * item and open RelationListActivity with a relation type and label. The visitors cell only asks
 * the server for access, and RelationResultCallback opens its list on success. The group cell
 * routes to the group list.
 */
package app.adapter

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dratafen.route.Router
import com.jalnonix.utils.SpUtils
import com.jalnonix.utils.view_util.MyOnClickListener
import com.obmetra.paradise.server.ServerApi
import com.obmetra.paradise.ui.activity.RelationListActivity

class ItemClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val adapter: MeListAdapter,
    private val position: Int
) : MyOnClickListener() {
    override fun onPreventQuickClick(v: View) {
        // This nullable cast shadows the constructor holder. A holder of any other type throws
        // here, before any cell is compared.
        val holder = holder as UserInfoViewHolder?
        val binding = holder?.binding
        if (v == binding?.secondItemBinding?.root){
            adapter.items?.get(position)?.followRedDotCount = 0
            val intent = Intent(v.context, RelationListActivity::class.java)
            intent.putExtra("relation_type", "1")
            intent.putExtra("file_name", "关注")
            MeListAdapter.startIntentFromView(adapter,v,intent)


        }else if (v == binding?.firstItemBinding?.root){
            adapter.items?.get(position)?.fansRedDotCount = 0
            // The stored fans counter in the CUSTOMNOTIFY_FILENAME preferences is zeroed together
            // with the in-memory count.
            SpUtils.newInstance(v.context,"CUSTOMNOTIFY_FILENAME").putInt(
                "sp_customnotify_fans_name",0)
            val intent = Intent(v.context, RelationListActivity::class.java)
            holder?.fansBadge?.let {
                it.b(true)
            }
            intent.putExtra("relation_type", "2")
            intent.putExtra("file_name", "粉丝")
            MeListAdapter.startIntentFromView(adapter,v,intent)


        }else if (v == binding?.fourthItemBinding?.root){
            // Passes the property holder, not the nullable local, so the callback can cast it to
            // UserInfoViewHolder again when access succeeds.
            ServerApi.checkAccess(v.context,RelationResultCallback(this.holder,adapter,position,v))

        }else if (v == binding?.thirdItemBinding?.root){
            Router.getInstance().route( v.context,"grouplist://").onAction()
        }
    }
}
