/*
 * A suspend lambda that collects the view model's state with a mode 0 PlayerStateCollector2, so
 * each emitted load state updates the video screen. It returns only when the flow completes or the
 * coroutine is cancelled.
 */
package app.course.content

import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.lesson.VideoLessonContainerActivity

class StateCollectorCoroutine(val activity: VideoLessonContainerActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel
        viewModel.state.collect(PlayerStateCollector2(activity, 0))
    }
}
