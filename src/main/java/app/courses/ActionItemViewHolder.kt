package app.courses

import androidx.recyclerview.widget.RecyclerView
import app.courses.cards.FormBinding2
import app.privono.appkinds.PrivoNoActionHandler

/** The card of a community course activated on this device (type 2). */
class ActionItemViewHolder(
    @JvmField val binding: FormBinding2,
    @JvmField val courseClickListener: ItemHandler,
    @JvmField val contentClickListener: PrivoNoActionHandler,
) : RecyclerView.ViewHolder(binding.root)
