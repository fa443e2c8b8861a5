/*
 * Drives the bottom sheet's player and submit button from two flows through one collector whose
 * kind picks the branch in emit. Kind 0 reacts to the picked video uri by swapping the add and
 * play buttons and loading the player. Kind 1 maps the upload state onto the submit button's
 * loading look.
 */
package app.course.ui

import android.net.Uri
import android.view.View
import app.common.ViewUtils
import com.google.android.material.button.MaterialButton
import databinding.BottomSheetBinding
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.core_ui.model.UiState
import net.ralterex.medad.home.HomeFragment
import net.ralterex.medad.lib_player.ui.SHPlayerView
import androidx.media3.common.MediaItem as PlayerMedia

/**
 * Bottom sheet collector: kind 0 shows the picked video in the player,
 * kind 1 shows the submit button's loading state.
 */
class PlayerUriCollector private constructor(
    private val kind: Int,
    private val binding: BottomSheetBinding,
) : FlowCollector<Any?> {
    /**
     * The fragment argument is not stored; it only selects kind 0, while the single-argument form
     * selects kind 1.
     */
    constructor(binding: BottomSheetBinding) : this(1, binding)
    constructor(binding: BottomSheetBinding, fragment: HomeFragment) : this(0, binding)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val uri = value as Uri?
                val btnPlay = binding.bshPlayBtn as MaterialButton
                val btnAdd = binding.bshAddBtn as MaterialButton
                when {
                    uri != null -> {
                        btnAdd.visibility = View.GONE
                        btnPlay.visibility = View.VISIBLE
                        val playerView = binding.bshPlayerView as SHPlayerView
                        playerView.visibility = View.VISIBLE
                        playerView.setMediaItem(PlayerMedia.fromUri(uri))
                    }
                    else -> {
                        // A null uri shows the add button again but leaves the player view and its
                        // media item as they were.
                        btnAdd.visibility = View.VISIBLE
                        btnPlay.visibility = View.GONE
                    }
                }
            }
            else -> {
                val it = value as UiState<*>
                val prevText = binding.bshSubmitBtn as MaterialButton
                // Only Loading counts as running, so any other state clears the button's loading
                // look.
                val isTaskRunning = it is UiState.Loading
                ViewUtils.setButtonLoading(prevText, isTaskRunning, null)
            }
        }
    }
}
