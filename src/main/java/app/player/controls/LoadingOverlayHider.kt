/*
 * Suspends for two seconds, then hides the controller's frameLayout4 overlay, which the
 * resize-mode button shows when it changes scaling.
 */
package app.player.controls

import android.view.View
import android.widget.FrameLayout
import kotlinx.coroutines.delay
import net.ralterex.medad.lib_player.R
import net.ralterex.medad.lib_player.ui.SHPlayerView

class LoadingOverlayHider(private val playerView: SHPlayerView) {
    suspend operator fun invoke() {
        delay(2000)
        playerView.binding.controllerView.findViewById<FrameLayout>(R.id.frameLayout4).visibility = View.GONE
    }
}
