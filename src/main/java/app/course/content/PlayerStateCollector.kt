/*
 * Streams Long pairs from a PlaybackPositionTracker built on the player view, with that producer
 * running on the main dispatcher. Each pair passes through nested ChainedCollectors down to a
 * PlayerStateCollector2. PlayerStateCollector wraps this as a suspend function taking a scope.
 */
package app.course.content

import app.core.ChainedCollector
import app.flow.FlowProducer
import app.player.controls.PlaybackPositionTracker
import app.ui.bindings.CoursePlayerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import net.ralterex.medad.lesson.VideoLessonContainerActivity

suspend fun VideoLessonContainerActivity.collectPlayerState() {
    val binding = binding as CoursePlayerBinding

    FlowProducer<Pair<Long, Long>> { PlaybackPositionTracker(binding.playerView)(this) }
        .flowOn(Dispatchers.Main)
        .collect(ChainedCollector(ChainedCollector(PlayerStateCollector2(this, 1), 4), 5))
}

/** [collectPlayerState] as a coroutine body, so it can be launched like StateCollectorCoroutine. */
class PlayerStateCollector(val activity: VideoLessonContainerActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; the work runs in whatever coroutine invokes this.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.collectPlayerState()
}
