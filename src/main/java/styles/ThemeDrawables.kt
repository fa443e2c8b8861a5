/*
 * Each call builds a new drawable, so changing one leaves the others unchanged.
 */
package styles

import android.content.Context
import android.graphics.drawable.GradientDrawable
import app.intro.SlideTheme

/** Backgrounds in a slide's colour. */
object ThemeDrawables {

    /** A rounded rectangle in [theme]'s colour, light enough to put dark text on. */
    @JvmStatic
    fun roundedBackground(theme: SlideTheme, radiusDp: Float, context: Context): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        // Converts dp to pixels. Example: radius 8 at density 2.75 gives 22 px.
        drawable.cornerRadius = radiusDp * context.resources.displayMetrics.density
        // 0x33 alpha: a tint of the slide colour rather than the full colour.
        drawable.setColor((theme.color and 0x00FFFFFF) or 0x33000000)
        return drawable
    }
}
