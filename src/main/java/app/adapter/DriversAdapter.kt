/*
 * Shows payment drivers as radio buttons with one selection, tracked by driver id rather than by
 * row position. When a new list arrives, the selection stays if that id is still present;
 * otherwise it moves to the first driver and onSelected fires. A click moves the selection,
 * rebinds the old and new rows, and reports the choice.
 */
package app.adapter

import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.PaymentDriver

/**
 * The payment gateways ("drivers") as a single-choice list; picking one tells [onSelected]. The
 * first gateway starts selected.
 */
class DriversAdapter(
    private val onSelected: (PaymentDriver) -> Unit,
) : ListAdapter<PaymentDriver, DriversAdapter.Holder>(Diff) {

    class Holder(val button: RadioButton) : RecyclerView.ViewHolder(button)

    /**
     * Driver id of the checked row; it is null before any list arrives and after an empty list,
     * which also skips onSelected.
     */
    private var selectedDriver: String? = null

    override fun onCurrentListChanged(previousList: MutableList<PaymentDriver>, currentList: MutableList<PaymentDriver>) {
        if (currentList.none { it.driver == selectedDriver }) {
            selectedDriver = currentList.firstOrNull()?.driver
            currentList.firstOrNull()?.let(onSelected)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val button = RadioButton(parent.context)
        button.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(button)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val driver = getItem(position)
        holder.button.text = driver.label
        holder.button.isChecked = driver.driver == selectedDriver
        holder.button.setOnClickListener {
            // Found before selectedDriver changes, so the previously checked row can be rebound as
            // unchecked; it is -1 when no row was checked.
            val previous = currentList.indexOfFirst { it.driver == selectedDriver }
            selectedDriver = driver.driver
            if (previous >= 0) notifyItemChanged(previous)
            notifyItemChanged(holder.bindingAdapterPosition)
            onSelected(driver)
        }
    }

    private object Diff : DiffUtil.ItemCallback<PaymentDriver>() {
        /**
         * Rows match by driver id, so a driver whose label changes is rebound in place rather than
         * replaced.
         */
        override fun areItemsTheSame(oldItem: PaymentDriver, newItem: PaymentDriver) = oldItem.driver == newItem.driver
        override fun areContentsTheSame(oldItem: PaymentDriver, newItem: PaymentDriver) = oldItem == newItem
    }
}
