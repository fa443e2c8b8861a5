/*
 * Passes each frame of a ValueAnimator to one of several unrelated UI targets. The integer kind,
 * fixed at construction, picks the branch, and target is cast to the type that branch expects. The
 * caller must pair kind and target correctly, because a mismatch only fails with a
 * ClassCastException on the first frame. Most branches read animatedValue as a Float, so the
 * animator must produce float values. The scrim branch reads animatedFraction instead.
 */
package app.ui.listeners

import android.animation.ValueAnimator

import androidx.drawerlayout.widget.DrawerLayout
import androidx.media3.ui.DefaultTimeBar

import com.google.android.material.internal.ClippableRoundedCornerLayout

import animation.AnimatedDrawable
import animation.AsyncMode
import colors.ColorHelper
import coverage.CoverageProbes
import graphics.ArrowDrawable
import indicators.FadingIndicator
import motion.Interpolation
import scrim.ScrimDefaults
import shapes.AnimatedShape

import ir.mahozad.android.PieChart

import net.ralterex.medad.ai_assistant.ui.AIAssistantView

// Shared animator listener: `kind` selects which target is updated with the animated value.
class AnimatorUpdateDispatcher(
    val kind: Int,
    val target: Any,
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Runs once per frame, and the work depends only on kind. Any kind not matched below, negative
     * values included, falls through to the PieChart branch.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                (target as InstructorCreator).iconView.alpha = animation.animatedValue as Float
            }
            1 -> {
                val timeBarInit = DefaultTimeBar.m0
                val timeBar = target as DefaultTimeBar
                timeBar.c0 = animation.animatedValue as Float
                // Passes u to invalidate, so only that area of the time bar is redrawn rather than
                // the whole view.
                timeBar.invalidate(timeBar.u)
            }
            2 -> {
                val drawable = target as AnimatedDrawable
                val mode = drawable.asyncMode
                // A missing mode counts as AUTOMATIC.
                if ((mode ?: AsyncMode.AUTOMATIC) == AsyncMode.ENABLED) {
                    drawable.invalidateSelf()
                } else {
                    val layer = drawable.layer
                    val animator = drawable.animator
                    layer?.setProgress(animator.currentValue())
                }
            }
            3 -> {
                val indicator = target as FadingIndicator
                val fraction = animation.animatedValue as Float
                // Maps the fraction onto the drawable's 0 to 255 alpha range. For example, 0.5
                // gives 127.5, which toInt truncates to 127. fadeProgress keeps the unscaled
                // value.
                indicator.drawable.alpha = (fraction * 255).toInt()
                indicator.fadeProgress = fraction
            }
            4 -> {
                val fraction = animation.animatedValue as Float
                val layout = target as ClippableRoundedCornerLayout
                // Passes the layout's own current bounds back in, so only the fraction changes
                // from one frame to the next.
                layout.a(layout.left, layout.top, layout.right, layout.bottom, fraction)
            }
            // Uses animatedFraction rather than animatedValue, so the scrim alpha lerped between
            // ScrimDefaults.ALPHA and 0 follows animation progress whatever range the animator was
            // given. The result is applied with withAlpha to a fixed base color.
            5 -> {
                (target as DrawerLayout).setScrimColor(
                    ColorHelper.withAlpha(-1728053248, Interpolation.lerp(ScrimDefaults.ALPHA, animation.animatedFraction, 0))
                )
            }
            6 -> {
                (target as ArrowDrawable).setProgress(animation.animatedValue as Float)
            }
            7 -> {
                val fraction = animation.animatedValue as Float
                (target as AnimatedShape).onProgress(fraction)
            }
            8 -> {
                val viewInit = AIAssistantView.DEFAULT_STATE
                (target as AIAssistantView).binding.cardView.setRadius(animation.animatedValue as Float)
            }
            else -> {
                // Entry 10 is set before the redraw and entry 11 after it, so entry 11 stays unset
                // if invalidate throws.
                val probes = CoverageProbes.probes()
                val chart = target as PieChart
                probes[10] = true
                chart.invalidate()
                probes[11] = true
            }
        }
    }
}
