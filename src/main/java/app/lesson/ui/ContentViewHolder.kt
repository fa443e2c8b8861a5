/*
 * Holds one curriculum content row and wires its action button once, when the holder is created.
 * The click reads the row's current item from the adapter instead of keeping a copy of it.
 */
package app.lesson.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContentItemBinding
import app.model.Content
import app.model.ContentType

/**
 * A content row of the curriculum; its action button opens the join sheet of an online content.
 */
class ContentViewHolder(
    val adapter: CurriculumAdapter,
    val binding: ContentItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.actionButton.setOnClickListener {
            val pos = bindingAdapterPosition
            // NO_POSITION means the holder is unbound or being removed, so the click is dropped;
            // other content types ignore the click.
            if (pos != RecyclerView.NO_POSITION) {
                val item = adapter.currentList[pos]
                if (item is Content && item.contentType == ContentType.ONLINE) adapter.listener.showAccessSheet(item)
            }
        }
    }
}
