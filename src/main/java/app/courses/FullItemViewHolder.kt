package app.courses

import androidx.recyclerview.widget.RecyclerView
import app.databinding.BottomSheetBinding
import app.privono.appkinds.PrivoNoActionHandler

/** The full course card (type 1): the card opens the course, its buttons the next content and the menu. */
class FullItemViewHolder(
    @JvmField val binding: BottomSheetBinding,
    @JvmField val courseClickListener: ItemHandler,
    @JvmField val secondaryClickListener: ItemHandler,
    @JvmField val contentClickListener: PrivoNoActionHandler,
) : RecyclerView.ViewHolder(binding.root)
