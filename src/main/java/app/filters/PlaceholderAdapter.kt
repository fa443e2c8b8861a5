/*
 * Shows one layout a fixed number of times with no data bound to it. It remembers the RecyclerView
 * it is attached to so callers can visit the holders now on screen.
 */
package app.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.parcel.creators.BaseAdapter
import app.parcel.creators.BaseViewHolder

class PlaceholderAdapter(private val layout: Int, private val size: Int = 1) : BaseAdapter() {
    override fun getItemCount(): Int {
        return size
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return object : BaseViewHolder(view) {}
    }
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

    }
    private var recyclerView: RecyclerView? = null
    /**
     * The view is kept only from attach until detach, and forEachHolder does nothing while it is
     * null.
     */
    override fun onAttachedToRecyclerView(view : RecyclerView) {
        recyclerView = view
    }
    override fun onDetachedFromRecyclerView(view: RecyclerView) {
        recyclerView = null
    }

    // ========================================================================
    //  UI Controls
    // ========================================================================

    fun forEachHolder(action: (BaseViewHolder) -> Unit) {
        val rv = recyclerView ?: return
        // Only the children laid out right now are visited, which can be fewer than size.
        for (i in 0 until rv.childCount) {
            (rv.getChildViewHolder(rv.getChildAt(i)) as? BaseViewHolder)?.also(action)
        }
    }

    fun showShimmer() = forEachHolder {}
    fun hideShimmer() = forEachHolder { }
}
