/*
 * Polls the player once a second and emits position and duration pairs in milliseconds to the
 * collector. Nothing is emitted while paused, without a player, or while the duration is unknown
 * or not positive.
 */
package app.player.controls

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext
import net.ralterex.medad.lib_player.ui.SHPlayerView

class PlaybackPositionTracker(val playerView: SHPlayerView) {
    suspend operator fun invoke(collector: FlowCollector<Pair<Long,Long>>) {
        // A context with no Job gives null here, which still counts as active.
        while (coroutineContext[Job]?.isActive != false) {
            playerView.player?.let {
                if (it.isPlaying) {
                    val position = it.currentPosition
                    val duration = it.duration
                    if (duration > 0) collector.emit(position to duration)
                }
            }
            delay(1000)
        }
    }
}
