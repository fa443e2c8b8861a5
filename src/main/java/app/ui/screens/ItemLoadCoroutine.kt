/*
 * Collects slider value pairs from the state flow into a SliderStateCollector for the fragment and
 * binding, suspending until the caller is cancelled.
 */
package app.ui.screens

import app.binding2.CourseDetailsBinding
import kotlinx.coroutines.flow.MutableStateFlow

suspend fun ItemLoadCoroutine(
    collector: MutableStateFlow<Pair<Int, Int>>,
    fragment: ListFragment,
    binding: CourseDetailsBinding
) {

    collector.collect(SliderStateCollector(fragment, binding, 1))
}
