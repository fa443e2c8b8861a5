/*
 * Pairs a ChapterItemBinding, whose root becomes the item view, with a CaseDispatcher kept as
 * onMenuClick.
 */
package course.accessesmanagement.ui

import androidx.recyclerview.widget.RecyclerView
import app.itembinding.ChapterItemBinding
import app.ui.callbacks.CaseDispatcher

class PlanViewHolder(
    val binding: ChapterItemBinding,
    val onMenuClick: CaseDispatcher
) : RecyclerView.ViewHolder(binding.root)
