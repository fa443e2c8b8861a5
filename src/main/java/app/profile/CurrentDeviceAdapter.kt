/*
 * A list adapter with at most one row, for the device in use: the caller sets item and then calls
 * notifyChanged to show it.
 */
package app.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.model.TokenInfo
import app.parcel.creators.BaseViewHolder
import recycler.BaseListAdapter

/**
 * The one row of the devices screen for the device in use: empty until [item] is set, then its name
 * and last use.
 */
class CurrentDeviceAdapter : BaseListAdapter() {
    var item: TokenInfo? = null

    /**
     * Rebinds everything, which is needed after item changes since the adapter keeps no diff.
     */
    fun notifyChanged() = notifyDataSetChanged()

    /**
     * Zero rows while item is null, one row once it is set.
     */
    override fun getItemCount(): Int = if (item == null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        object : BaseViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)) {}

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A null item leaves the row as it is.
        val token = item ?: return
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = token.device.name
        holder.itemView.findViewById<TextView>(android.R.id.text2).text = token.lastUsed
    }
}
