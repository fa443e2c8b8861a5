package app.ui.screens

import app.binding2.CourseDetailsBinding
import kotlinx.coroutines.flow.MutableStateFlow

// Collects slider values until the scope is cancelled
suspend fun StartLoadCoroutine(user: MutableStateFlow<Pair<Int, Int>>,
                               host: ListFragment,b:CourseDetailsBinding
) {
    // A StateFlow never completes, so this call suspends until its scope is cancelled.
    user.collect(SliderStateCollector(host, b, 0))
}
