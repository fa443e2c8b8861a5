/*
 * Holds the views of one curriculum row, so the adapter can bind chapter rows and content rows
 * through one class. The views are typed loosely; kind tells the adapter which row it holds.
 */
package app.contentmanagement

import android.view.View
import com.google.android.material.card.MaterialCardView

/**
 * The curriculum's chapter row (kind 6, layout 0x7f0d0181) and content row (kind 7, layout
 * 0x7f0d0182) as CurriculumAdapter binds them; the views are typed per row by the adapter's casts.
 */
class SimpleItemBinding(
    @JvmField val card: MaterialCardView,
    @JvmField val subtitle: View,
    @JvmField val container: View,
    @JvmField val imageThree: View,
    @JvmField val inputField: View,
    @JvmField val titleLabel: View,
    @JvmField val imageOne: View,
    @JvmField val kind: Int,
) {
    /**
     * root and card are the same object.
     */
    @JvmField
    val root: MaterialCardView = card
}
