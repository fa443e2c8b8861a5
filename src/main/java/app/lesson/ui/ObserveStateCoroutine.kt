/*
 * Feeds the content view model's events into a mode-1 StateCollector until cancelled.
 */
package app.lesson.ui

import kotlinx.coroutines.CoroutineScope

class ObserveStateCoroutine(private val fragment: LessonFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val v = fragment
        val x = StateCollector(1, v)
        v.contentViewModel.events.collect(x)
    }
}
