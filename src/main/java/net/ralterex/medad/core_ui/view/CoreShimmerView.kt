/*
 * A shimmer layout that applies its own alpha-highlight shimmer whenever the XML gives no value at
 * styleable index 4; the shimmer's direction follows the layout direction.
 */
package net.ralterex.medad.core_ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.LayoutDirection
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout

@SuppressLint("CustomViewStyleable")
class CoreShimmerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ShimmerFrameLayout(context, attrs, defStyleAttr) {
    init {
        // The attributes are read only to test for that one value; recycle in finally returns the
        // TypedArray even if the check throws.
        context.obtainStyledAttributes(attrs, com.facebook.shimmer.R.styleable.ShimmerFrameLayout, 0, 0).apply {
            try {
                if (!hasValue(4)) {
                    configureShimmer()
                }
            } finally {
                recycle()
            }
        }
    }

    /**
     * Returns 2 for a right-to-left layout direction and 0 otherwise; the value goes straight to
     * setDirection.
     */
    private fun getDirectionBasedOnLocale(): Int {
        return if (resources.configuration.layoutDirection == LayoutDirection.RTL) {
            2
        } else {
            0
        }
    }

    /**
     * Can be called after construction; each call replaces the shimmer with a new one that has a
     * 1500 ms duration, base alpha 0.45 and full highlight alpha.
     */
    fun configureShimmer() {
        val builder = Shimmer.AlphaHighlightBuilder()
        builder
            .setDuration(1500L)
            .setBaseAlpha(0.45f)
            .setHighlightAlpha(1f)

        // Adjusted on the builder before it is built
        builder.setTilt(0f)
        // These are set on the builder before build, so the built shimmer carries them.
        builder.setShape(Shimmer.Shape.LINEAR)
        builder.setDirection(getDirectionBasedOnLocale())

        setShimmer(builder.build())
    }
}
