/*
 * Applies every slider value straight to the player's playback speed, whether the change came from
 * the user or from code, since fromUser is never checked.
 */
package app.course.content

import com.google.android.material.slider.Slider
import net.ralterex.medad.lesson.VideoLessonContainerActivity

class SpeedSliderListener(private val activity: VideoLessonContainerActivity) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        activity.binding.playerView.setPlayerSpeed(value)
    }
}
