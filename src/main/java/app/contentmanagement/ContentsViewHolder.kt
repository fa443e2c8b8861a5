/*
 * Holds one card row of the curriculum list and repaints its background tint: progress_bg when
 * highlighted, surface_a05 otherwise. The binding root is cast to MaterialCardView both for the
 * item view and for tinting, so the row layout's root must be a card.
 */
package app.contentmanagement

import androidx.recyclerview.widget.RecyclerView
import app.common.ViewUtils
import com.google.android.material.card.MaterialCardView
import net.ralterex.medad.R

class ContentsViewHolder(val adapter: CurriculumAdapter, val binding: SimpleItemBinding) : RecyclerView.ViewHolder(binding.root as MaterialCardView) {

    fun highlight(highlight: Boolean) {
        if (highlight) ViewUtils.applyBackgroundTint(binding.root as MaterialCardView, R.color.progress_bg) else ViewUtils.applyBackgroundTint(binding.root as MaterialCardView, R.color.surface_a05)
    }
}
