package app.lesson.ui

import app.base.LoadingState
import app.base.SuccessState
import app.core.appkinds.ViewStateCollector
import app.flow.ClickAction

// Helper suspend function for refresh logic
suspend fun CourseRefreshSuspend(vm: CourseViewModel, courseId: String) {
    // Emit loading state only if we are not already in a success state
    val uiState = vm.uiState
    val current = uiState.value
    // A refresh keeps already shown content on screen; loading only replaces a missing or error
    // state.
    if (current !is SuccessState<*>) {
        uiState.value = LoadingState
    }


    // Call refresh logic
    vm.resultFlow(ClickAction(vm, courseId))
    .collect(ViewStateCollector(13, vm))
}
