/*
 * Switches the player between fullscreen and its embedded layout, choosing the direction from the
 * view's isFullScreen flag. Each direction updates the icon, the seek label and the player's own
 * fullscreen state. Entering leaves the window changes to the activity's setFullScreen. Leaving
 * restores them here: orientation, toolbar sizing, tab and pager visibility, scroll flags and
 * system bars. Both directions end by waiting 180 ms and hiding the controller.
 */
package app.player.controls

import android.content.pm.ActivityInfo
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.delay
import net.ralterex.medad.lesson.VideoLessonContainerActivity
import net.ralterex.medad.lib_player.ui.SHPlayerView

class FullscreenToggler(
    private val playerView: SHPlayerView,
    private val fullscreenIcon: ImageView,
    private val activity: VideoLessonContainerActivity
) {
    suspend operator fun invoke() {
        // The flag is read once before anything changes, so the later setPlayerFullScreen call
        // cannot affect which branch runs.
        val isFullscreen = playerView.isFullScreen
        val seekLabelView = playerView.seekLabel

        if (!isFullscreen) {
            // Enter fullscreen
            playerView.setFillHeight(isFullscreen = true)
            fullscreenIcon.setImageResource(2131231080)
            seekLabelView.visibility = View.VISIBLE
            playerView.setPlayerFullScreen(isFullScreen = true)
            activity.setFullScreen()
        } else {
            // Exit fullscreen
            playerView.setFillHeight(isFullscreen = false)
            fullscreenIcon.setImageResource(2131231091)
            seekLabelView.visibility = View.GONE
            playerView.setPlayerFullScreen(isFullScreen = false)

            activity.run {
                // Releases any orientation lock so the device's rotation decides again.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

                // Both bars go back to wrapping their content instead of a fixed height.
                val params = binding.collapsingToolbar.layoutParams
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                val appBarParams = binding.appBar.layoutParams
                appBarParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

                binding.tabsContainer.isVisible = true
                binding.pager.isVisible = true
                binding.contentFrame.isVisible = false

                (binding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams).apply {
                    scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                }
                // Content is laid out inside the system bars again, and status and navigation bars
                // are shown through the compat controller.
                WindowCompat.setDecorFitsSystemWindows(window, true)
                val insetsController = WindowInsetsControllerCompat(window, window.decorView)
                insetsController.show(WindowInsetsCompat.Type.systemBars())
                // Below API 30 the legacy fullscreen window flag and system UI visibility flags
                // are also reset, since those releases rely on them.
                if (Build.VERSION.SDK_INT < 30) {
                    @Suppress("DEPRECATION")
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

                    @Suppress("DEPRECATION")
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                }
            }


        }
        // The controller is hidden 180 ms after the switch, whichever direction was taken.
        delay(180)
        playerView.binding.controllerView.hide()
    }
}
