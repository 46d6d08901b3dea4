/*
 * Shows a mixed feed of SquareItem entries in a RecyclerView, choosing a holder class from each
 * item's dynamicType. Creation maps the type to a content holder built on a shared base layout and
 * given the presenter, or to a banner holder. Binding sends banner items through BannerBinder and
 * hands every other item to its holder as an ItemEventListener. Both presenter and items must be
 * assigned before the adapter is used, since reading an unset lateinit property throws.
 */
package square

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.intimate.module.ItemEventListener
import app.square.AudioContentHolder
import app.square.ImageContentHolder
import app.square.TransmitContentHolder
import app.square.VideoContentHolder
import app.square.WebContentHolder
import com.obmetra.paradise.R
import com.obmetra.paradise.bean.system.BannerBean
import com.obmetra.paradise.contract.dynamic.NewDynamicContract
import app.banner.BannerBinder
import app.banner.ViewInflater
import inbox.SquareImageViewHolder
import square2.SquareItem

class DynamicFeedAdapter : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Passed into every content holder at creation, so it must be set before the first
     * onCreateViewHolder call.
     */
    lateinit var presenter: NewDynamicContract.NewDynamicActionPresenter<List<SquareItem>>

    lateinit var items: List<SquareItem>

    override fun getItemCount(): Int = items.size

    /**
     * The item's dynamicType is returned unchanged, so the when branches in onCreateViewHolder and
     * the banner check in onBindViewHolder both key off this value.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].dynamicType
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if(viewType==1111){
            BannerBinder.bindBanner(items[position].getExtraData<BannerBean?>(),holder,position,true,"",6)
        }else{
            // Every non-banner type reaches here, so the holder made for that type must implement
            // ItemEventListener or this cast throws ClassCastException.
            val vh = holder as ItemEventListener<SquareItem, Any?>
            vh.onItemEvent(position, items[position],null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated for every type, though the banner branches never use it.
        val bindContainer = LayoutInflater.from(parent.context).inflate(
                R.layout.new_dynamic_item_base_layout, parent, false)
        when (viewType) {
            0 -> {//图片
                return ImageContentHolder(bindContainer, presenter)
            }
            1 -> {//视频
                return VideoContentHolder(bindContainer, presenter)
            }
            2 -> {//声音
                return AudioContentHolder(bindContainer, presenter)
            }
            // Same holder as type 0, so single and multiple image items share one holder class.
            3 -> {//多图片
                return ImageContentHolder(bindContainer, presenter)
            }
            4 -> {//网页连接
                return WebContentHolder(bindContainer, presenter)
            }
            5 -> {//转发
                return TransmitContentHolder(bindContainer, presenter)
            }
            1111 -> {//横幅
              return  BannerBinder.createBannerHolder(parent as RecyclerView)
            }
            1000 -> {//横幅图片
                val itemViewb  = ViewInflater.inflate(parent,R.layout.channels_banner_image_layout,parent,false)
               val vh= SquareImageViewHolder(itemViewb)
                vh.coverView = itemViewb.findViewById(R.id.bannerImage);
                vh.context  = itemViewb.context;
               return vh
            }
            else -> {
                return ImageContentHolder(bindContainer, presenter)
            }
        }
    }

}
