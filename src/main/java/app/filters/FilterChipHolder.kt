/*
 * Builds the filter chip row for the search adapter, throwing away and recreating every chip view
 * on each call. The adapter hands in its chip list, both when it binds the row and whenever its
 * chips are set. Each chip's close icon sends that chip back through the adapter's onChipRemoved
 * callback.
 */
package app.filters

import net.ralterex.medad.R
import android.content.res.ColorStateList
import androidx.core.view.isVisible
import app.common.AppUtils
import app.parcel.creators.BaseViewHolder
import app.ui.adapter2.SimpleItemBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class FilterChipHolder(val adapter: SearchFieldAdapter, val binding: SimpleItemBinding) : BaseViewHolder(binding.root){

    fun renderChips(chips: List<FilterChip>) {
        val chipGroup: ChipGroup = binding.chipGroup
        // Every call adds the whole list again, so clearing first is what stops the chips from
        // showing up twice after a second render.
        chipGroup.removeAllViews()
        // An empty list hides the scroll container, so an empty list leaves no blank strip.
        binding.scrollView.isVisible = chips.isEmpty() == false
        val context = binding.root.context
        chips.forEach { chip ->
            val chipView = Chip(context).apply {
                text = chip.label
                // Theme-aware chips
                setTextAppearance(com.google.android.material.R.style.TextAppearance_Material3_LabelMedium)
                setTextColor(AppUtils.resolveThemeValue(context, com.google.android.material.R.attr.colorOnSurfaceVariant))
                isCloseIconVisible = true
                closeIconTint = ColorStateList.valueOf(AppUtils.resolveThemeValue(context, com.google.android.material.R.attr.colorOnSurfaceVariant))
                chipBackgroundColor = ColorStateList.valueOf(AppUtils.resolveThemeValue(context, com.google.android.material.R.attr.colorSurfaceVariant))
                chipStrokeColor = ColorStateList.valueOf(AppUtils.resolveThemeValue(context, com.google.android.material.R.attr.colorOutline))
                chipStrokeWidth = resources.getDimension(R.dimen.dimen_1dp)
                setIncludeFontPadding(true)
                // Turning this off keeps each chip at its drawn size instead of padding it out to
                // the minimum touch target.
                setEnsureMinTouchTargetSize(false)
                setOnCloseIconClickListener {
                    // The chip view is not removed here; it goes away only when renderChips runs
                    // again with a list that no longer holds this chip.
                    adapter.onChipRemoved(chip)
                }
            }
            chipGroup.addView(chipView)
        }
    }

}
