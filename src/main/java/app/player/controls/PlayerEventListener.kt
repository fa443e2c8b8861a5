/*
 * Reflects player events in the player view. State changes are stored and toggle the loading
 * indicator. The playing flag swaps the play and pause buttons. An error replaces the controls
 * with an error panel whose message is chosen by error code, and a later READY state hides that
 * panel again.
 */
package app.player.controls

import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import net.ralterex.medad.lib_player.R
import net.ralterex.medad.lib_player.ui.SHPlayerView

class PlayerEventListener(val playerView: SHPlayerView) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        // Stored for every state, including IDLE and ENDED, which otherwise cause no view change.
        playerView.playbackState = playbackState

        when (playbackState) {
            Player.STATE_BUFFERING -> playerView.setProgressVisible(true)

            Player.STATE_READY -> playerView.run {
                setProgressVisible(false)
                playerView.binding.dataStateErrorContainer.visibility = View.GONE
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if(isPlaying){
            playerView.binding.controllerView.findViewById<View>(R.id.exo_play).visibility = View.GONE
            playerView.binding.controllerView.findViewById<View>(R.id.exo_pause).visibility = View.VISIBLE
        }else{
            playerView.binding.controllerView.findViewById<View>(R.id.exo_play).visibility = View.VISIBLE
            playerView.binding.controllerView.findViewById<View>(R.id.exo_pause).visibility = View.GONE
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        val errorCode = error.errorCode

        val errorMessage = playerView.run {
            setProgressVisible(false)

            // Three error codes map to fixed strings. Any other code fills a fourth string with
            // the exception's localized message, or N/A when it has none.
            when (errorCode) {
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> context.getString(2132017672)
                PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> context.getString(2132017639)
                PlaybackException.ERROR_CODE_DECODER_INIT_FAILED -> context.getString(2132017703)
                else -> context.getString(2132017702, error.localizedMessage ?: "N/A")
            }
        }

        playerView.binding.run{
            dataStateErrorContainer.visibility = View.VISIBLE
            controllerView.visibility = View.GONE
            errorText.text = errorMessage
        }

    }
}
