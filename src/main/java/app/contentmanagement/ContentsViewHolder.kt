package app.contentmanagement

import androidx.recyclerview.widget.RecyclerView
import app.common.ViewUtils
import app.ui.adapter2.SimpleItemBinding
import com.google.android.material.card.MaterialCardView
import net.ralterex.medad.R

class ContentsViewHolder(val adapter: CurriculumAdapter, val binding: SimpleItemBinding) : RecyclerView.ViewHolder(binding.root as MaterialCardView) {

    fun highlight(highlight: Boolean) {
        // True tints the card with the progress colour, false restores the surface colour.
        if (highlight) ViewUtils.applyBackgroundTint(R.color.progress_bg, binding.root as MaterialCardView) else ViewUtils.applyBackgroundTint(R.color.surface_a05, binding.root as MaterialCardView)
    }
}
