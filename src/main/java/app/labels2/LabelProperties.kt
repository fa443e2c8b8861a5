/*
 * Holds the fixed styling of one label: its text, its offset from the center and margin from the
 * pie, the text size, color and font, and the icon's tint, height, margin and placement.
 */
package app.labels2

import android.graphics.Typeface
import geometry.IconPlacement

/**
 * The primary constructor is private, so other code builds instances through the secondary
 * constructor, which passes null for icon and keeps iconTint, iconHeight, iconMargin and
 * iconPlacement as given.
 */
data class LabelProperties private constructor(
    val text: String,
    val offsetFromCenter: Float,
    val marginFromPie: Float,
    val size: Float,
    val color: Int,
    val font: Typeface,
    val icon: Int?,
    val iconTint: Int?,
    val iconHeight: Float,
    val iconMargin: Float,
    val iconPlacement: IconPlacement,
) {
    // Labels are always created without an icon.
    constructor(
        text: String,
        offsetFromCenter: Float,
        marginFromPie: Float,
        size: Float,
        color: Int,
        font: Typeface,
        iconTint: Int?,
        iconHeight: Float,
        iconMargin: Float,
        iconPlacement: IconPlacement,
    ) : this(
        text,
        offsetFromCenter,
        marginFromPie,
        size,
        color,
        font,
        null,
        iconTint,
        iconHeight,
        iconMargin,
        iconPlacement,
    )
}
