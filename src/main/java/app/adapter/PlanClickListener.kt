/*
 * Passes a row tap to the adapter's selection using the holder's position read at click time. A
 * tap on a row being removed (NO_POSITION) is ignored.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A tap on a subscription-plan row selects that plan in [adapter]. */
class PlanClickListener(private val adapter: OfferAdapter, private val holder: SimpleItemViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val index = holder.bindingAdapterPosition
        if (index != RecyclerView.NO_POSITION) adapter.selectItem(index)
    }
}
