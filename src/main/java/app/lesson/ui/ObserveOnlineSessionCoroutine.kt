/*
 * Feeds the content view model's uiState into a mode-0 StateCollector until cancelled.
 */
package app.lesson.ui

import kotlinx.coroutines.CoroutineScope

class ObserveOnlineSessionCoroutine(private val fragment: LessonFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val v = fragment
        val x = StateCollector(0, v)
        v.contentViewModel.uiState.collect(x)
    }
}
