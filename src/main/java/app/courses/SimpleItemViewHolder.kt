package app.courses

import androidx.recyclerview.widget.RecyclerView
import app.courses.cards.SimpleItemBinding

/** The card of a community course that can be activated on this device (type 3). */
class SimpleItemViewHolder(
    @JvmField val binding: SimpleItemBinding,
    @JvmField val activateClickListener: ItemHandler,
) : RecyclerView.ViewHolder(binding.root)
