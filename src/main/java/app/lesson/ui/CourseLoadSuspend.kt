package app.lesson.ui

import app.base.LoadingState
import app.core.appkinds.FlowTransform
import app.flow.CourseFetch
import kotlinx.coroutines.flow.FlowCollector

// Emits the loading state, then forwards the results of the request
suspend fun FlowCollector<Any?>.CourseLoadSuspend(vm: CourseViewModel, challengeKey: String, hmacResult: String) {
    // Emit loading state
    emit(LoadingState)

    // Each result is passed to this collector through FlowTransform instead of being emitted
    // directly.
    vm.resultFlow(
        CourseFetch(
            vm,
            challengeKey,
            hmacResult
        )
    ).collect(FlowTransform(this,vm))
}
