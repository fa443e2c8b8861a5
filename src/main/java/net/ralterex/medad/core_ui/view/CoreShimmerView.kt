package net.ralterex.medad.core_ui.view

import Y3.a_2
import Y3.b_2
import Y3.d_2
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.LayoutDirection
import com.facebook.shimmer.ShimmerFrameLayout

@SuppressLint("CustomViewStyleable")
class CoreShimmerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ShimmerFrameLayout(context, attrs, defStyleAttr) {
    init {
        context.obtainStyledAttributes(attrs, a_2.a, 0, 0).apply {
            try {
                // Default shimmer settings are applied only when the layout does not set this
                // attribute itself.
                if (!hasValue(4)) {
                    configureShimmer()
                }
            } finally {
                // Recycled in finally so the typed array is released even if configuration throws.
                recycle()
            }
        }
    }

    private fun getDirectionBasedOnLocale(): Int {
        // Direction value 2 is used for right-to-left layouts and 0 otherwise, so the sweep
        // follows reading direction.
        return if (resources.configuration.layoutDirection == LayoutDirection.RTL) {
            2
        } else {
            0
        }
    }

    fun configureShimmer() {
        val builder = b_2()
        val shimmer = builder
            .E(1500L)
            .D(0.45f)
            .F(1f)
            .v as d_2

        // Adjusted on the builder's shimmer before it is built
        shimmer.m = 0f
        // These fields are set on the builder's shimmer before build, so the built shimmer carries
        // them.
        shimmer.f = 0
        shimmer.c = getDirectionBasedOnLocale()

        c(builder.l())
    }
}
