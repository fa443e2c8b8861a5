/*
 * Marks the selection as loading, then collects the chapter update flow into a
 * ContentUiStateCollector built with the course id and 1. It suspends until that flow completes.
 */
package app.contentmanagement

import app.base.LoadingState

suspend fun updateChapterCoroutine(viewModel: ManageContentsViewModel, courseId: String, chapterId: String, title: String, description: String?) {
    viewModel.selectionHolder.value = LoadingState
    val flow = LoadCourseDetailsAction(viewModel, courseId, chapterId, title, description)
    viewModel.buildUseCaseFlow(flow).collect(ContentUiStateCollector(viewModel, courseId, 1))
}
