/*
 * Runs one of three player menu actions on the video lesson screen, chosen by the mode given at
 * construction. Mode 0 leaves fullscreen or closes the screen. Mode 1 goes back through the
 * back-press dispatcher. Any other mode opens an options sheet with a quality row and a speed row.
 */
package app.course.content

import android.widget.ImageView
import app.course.content.appkinds.LambdaDispatcher
import app.ui.callbacks.CaseDispatcher
import app.base.DownloadOption
import net.ralterex.medad.lesson.VideoLessonContainerActivity

class PlayerMenuAction(private val activity: VideoLessonContainerActivity, private val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> if (activity.binding.playerView.isFullScreen) {
                // Leaving fullscreen goes through the player's own fullscreen toggle.
                val touchHelper = activity.binding.playerView.binding
                touchHelper.controllerView.findViewById<ImageView>(
                    2131362799
                ).performClick()
            } else {
                activity.finish()
            }
            // Going through the dispatcher lets any registered back callbacks handle the press
            // before the default behavior runs.
            1 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> {
                // Speed and quality are read when the sheet opens, so its rows show the values in
                // effect at that moment.
                val playerSpeed = activity.binding.playerView.getPlayerSpeed()
                val currentQualityLabel = activity.binding.playerView.getCurrentQualityLabel()
                // Both rows use the same layout id and differ only in their key and the binder
                // that fills them.
                val options = listOf(
                    DownloadOption("quality", 2131558752, LambdaDispatcher(16, activity, currentQualityLabel)),
                    DownloadOption("speed", 2131558752, SpeedItemBinder(activity, playerSpeed))
                )
                activity.showOptionsSheet(
                    activity.getString(2132018570),
                    options,
                    CaseDispatcher(10, activity)
                )
            }
        }
    }
}
