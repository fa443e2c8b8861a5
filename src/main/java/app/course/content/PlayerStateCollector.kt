package app.course.content

import app.core.ChainedCollector
import app.flow.FlowProducer
import app.player.controls.PlaybackPositionTracker
import app.ui.bindings.CoursePlayerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import net.ralterex.medad.lesson.VideoLessonContainerActivity

suspend fun VideoLessonContainerActivity.collectPlayerState() {
    val binding = binding as CoursePlayerBinding

    // Position updates are produced on the main dispatcher because they read the player view.
    FlowProducer(PlaybackPositionTracker(binding.playerView, null))
        .flowOn(Dispatchers.Main)
        .collect(ChainedCollector(ChainedCollector(LessonStateCollector(this, 1), 4), 5))
}
