/*
 * Shows a list of like entries in a RecyclerView. Each row inflates one item layout, gets a
 * LikeViewHolder whose avatar and name views are set right after construction, and is bound by
 * passing the entry at that position to bindEntity.
 */
package dynamic.favour

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obmetra.paradise.R
import com.obmetra.paradise.bean.dynamic.comment.DynamicFavourListBean
import app.square.LikeViewHolder

class DynamicFavourAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Must be assigned before the RecyclerView first asks for the count. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var likeList: List<DynamicFavourListBean.LikeListEntity>

    override fun getItemCount(): Int {
        return likeList.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns LikeViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LikeViewHolder).bindEntity(likeList.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.new_dyanmic_favour_list_item_layout, parent, false)
        return LikeViewHolder(itemView).apply {
            avatarView = itemView.findViewById(R.id.avatar)
            nameView = itemView.findViewById(R.id.nickName)
        }
    }
}
