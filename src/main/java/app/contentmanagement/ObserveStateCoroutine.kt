/*
 * Marks chapters as loading unless they are already loaded, then collects the observe-state flow
 * for the course and chapter.
 */
package app.contentmanagement

import app.base.LoadingState
import app.base.SuccessState
import app.requests.ObserveStateRequest

suspend fun ManageContentsViewModel.observeState(
        courseId: String, chapterId: String) {

    if (chaptersState.value !is SuccessState)
        chaptersState.value = LoadingState

    val chaptersUseCase = buildUseCaseFlow(ObserveStateRequest(
            this, courseId, chapterId, 4))

    // Suspends until the flow completes.
    chaptersUseCase.collect(ObserveStateCollector(this, 0))
}
