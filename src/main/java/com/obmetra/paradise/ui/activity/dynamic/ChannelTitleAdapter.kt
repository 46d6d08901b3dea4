/*
 * Lists channel titles in a RecyclerView from a nullable list of topic beans that callers assign
 * directly to the public items and context fields. Each holder is inflated from item_all_channel
 * with its title and background views, and each bind writes the title and attaches a click
 * listener that carries the adapter and the bound position.
 */
package com.obmetra.paradise.ui.activity.dynamic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obmetra.paradise.R
import com.obmetra.paradise.bean.circle.CircleTopicListBean
import app.dynamic.listener.ChannelItemClickListener

/**
 * Shows channel titles; a click on an item goes to [ChannelItemClickListener] with its position.
 */
class ChannelTitleAdapter : RecyclerView.Adapter<ChannelTitleAdapter.ChannelViewHolder>() {
    /**
     * Null counts as an empty list, so getItemCount returns 0 until a caller assigns it.
     */
    @JvmField var items: ArrayList<CircleTopicListBean?>? = null
    /**
     * Must be set before the first holder is created, because inflation takes its LayoutInflater
     * from it.
     */
    @JvmField var context: Context? = null

    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        if (holder.titleText != null) {
            holder.titleText!!.text = items?.get(position)?.title
        }
        if (holder.itemBackground != null) {
            // A new listener is attached on every bind, so the captured position always matches
            // the row a recycled holder now shows.
            holder.itemBackground!!.setOnClickListener(ChannelItemClickListener(this, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_all_channel, parent, false)
        val holder = ChannelViewHolder(view)
        holder.titleText = view.findViewById(R.id.textView16)
        holder.itemBackground = view.findViewById(R.id.rlBg)
        return holder
    }

    class ChannelViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var titleText: TextView? = null
        var itemBackground: RelativeLayout? = null
    }
}
