/*
 * Loads one content's course data through GetCourseContentUseCase into contentsState.
 */
package app.contentmanagement

import app.base.LoadingState
import app.base.SuccessState

internal suspend fun ManageContentsViewModel.loadContentCoroutine4(localContentId: String) {
    // Loading is shown only while nothing has succeeded, so a reload keeps the current list on
    // screen.
    if (contentsState.value !is SuccessState) {
        contentsState.value = LoadingState
    }

    buildUseCaseFlow(GetCourseContentUseCase.ActionParams(localContentId))
        .collect(ContentsStateCollector(this, 1))
}
