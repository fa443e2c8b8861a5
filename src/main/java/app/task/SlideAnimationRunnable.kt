/*
 * Restyles the intro screen for the slide at index: the button takes its text and tint from the
 * slide and its theme, then one pass goes over the dots.
 */
package app.task

import android.content.res.ColorStateList
import app.intro.IntroSlideData
import app.intro.SlideTheme
import databinding.IntroSlideBinding
import net.ralterex.medad.intro.IntroSliderActivity

/**
 * Applies a slide's theme to the intro screen once the slide is in: the next button takes the
 * slide's colour and text, and the dot of the shown slide is highlighted.
 */
class SlideAnimationRunnable(
    private val activity: IntroSliderActivity,
    private val theme: SlideTheme,
    private val slide: IntroSlideData,
    private val index: Int,
) : Runnable {

    override fun run() {
        // The runnable can fire after the activity has begun finishing; its views are then left
        // alone.
        if (activity.isFinishing || activity.isDestroyed) return
        val binding = activity.binding as IntroSlideBinding
        binding.nextButton.text = slide.buttonText
        binding.nextButton.backgroundTintList = ColorStateList.valueOf(theme.color)
        // Every dot is restyled on each run, so the one lit earlier fades back: with three dots
        // and index 1, dots 0 and 2 get alpha 0.35 and no tint, and dot 1 gets alpha 1 and the
        // theme colour.
        for (i in 0 until binding.dotsContainer.childCount) {
            val dot = binding.dotsContainer.getChildAt(i)
            val selected = i == index
            dot.alpha = if (selected) 1f else 0.35f
            dot.backgroundTintList = if (selected) ColorStateList.valueOf(theme.color) else null
        }
    }
}
