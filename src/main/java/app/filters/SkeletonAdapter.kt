package app.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.parcel.creators.BaseAdapter
import app.parcel.creators.BaseViewHolder

/**
 * Reusable skeleton adapter: shows the given layout [itemCount] times.
 *
 * @param layoutRes Layout resource ID for the skeleton item.
 * @param itemCount Number of skeleton items to show.
 */
class SkeletonAdapter(
    private val layoutRes: Int,
    private val itemCount: Int = 1
) : BaseAdapter() {

    /**
     * Fixed at construction; the skeleton count never changes while the adapter is in use.
     */
    override fun getItemCount(): Int = itemCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater
                    .from(parent.context)
                    .inflate(layoutRes, parent, false)
        // Every position gets the same holder type because there is only one view type.
        return object : BaseViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // No data binding needed, as this is a generic skeleton.
    }
}
