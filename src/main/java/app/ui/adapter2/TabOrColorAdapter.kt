/*
 * Exposes a parent view group's entries through BaseAdapter, reading either a
 * ScrollingTabContainerView's mTabLayout children or a ColorItemGrid's u list. Every method casts
 * the stored parent to the class its mode expects, so a parent of the other class throws
 * ClassCastException on first use. In the grid mode, getView builds or reuses a ColorItemView for
 * each entry and passes its click to the grid's onColorSelected callback.
 */
package app.ui.adapter2

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.widget.ScrollingTabContainerView
import com.bhuvaneshw.pdf.ui.ColorItemGrid
import com.bhuvaneshw.pdf.ui.ColorItemView
import utils.convertDpToPx

// Mode 0 serves a tab container, any other mode a color grid.
class TabOrColorAdapter(
    val parent: ViewGroup,
    val mode: Int
) : BaseAdapter() {

    override fun getCount() =
        when(mode){0->(parent as ScrollingTabContainerView).mTabLayout.childCount; else->(parent as ColorItemGrid).u.size}

    /**
     * Outside mode 0, each entry of u must be a Pair, because any other type throws
     * ClassCastException here and in getView.
     */
    override fun getItem(position: Int): Any? =
        if(mode==0) {
            (parent as ScrollingTabContainerView).mTabLayout.getChildAt(position) as TabView
            null
        }
    else (parent as ColorItemGrid).u[position] as Pair<*, *>

    /**
     * Ids equal positions in both modes, so they are not stable when entries move.
     */
    override fun getItemId(position: Int) = when(mode){
        0->position.toLong()
        else->position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        when(mode){
            0->{
                // Tab rows carry no tab to bind, so this path always fails.
                if (convertView != null) {
                    convertView as TabView
                    getItem(position)
                    throw NullPointerException()
                }
                getItem(position)
                val tabContainer = this@TabOrColorAdapter.parent as ScrollingTabContainerView
                TabView(tabContainer, tabContainer.context)
                throw NullPointerException()
            }
            else->{
                val grid = this@TabOrColorAdapter.parent as ColorItemGrid
                // A new cell is 40dp square with 8dp padding and takes the grid's v as its border
                // color. A recycled cell keeps those settings and is only rebound below.
                val colorView = if (convertView == null) {
                    val v = ColorItemView(grid.context)

                    with(v) {
                        val size = context.convertDpToPx(40)
                        val padd = context.convertDpToPx(8)
                        layoutParams = ViewGroup.LayoutParams(size, size)
                        setBorderColor(grid.v)
                        setPadding(padd, padd, padd, padd)
                    }

                    v
                } else {
                    convertView as ColorItemView
                }
                // The Pair's second value may be any Number. toInt truncates a Long, so
                // 0xFFFF0000L gives -65536.
                val color = ((grid.u[position] as Pair<*, *>).second as Number).toInt()
                colorView.setColor(color)
                // The listener is replaced on every bind, so a recycled cell reports the color of
                // its current position. With no callback set, clicks do nothing.
                colorView.setOnClickListener {
                    grid.onColorSelected?.invoke(color)
                }
                return colorView
            }
        }
    }
}
