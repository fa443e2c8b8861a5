/*
 * Puts the view model in LoadingState, then collects the flow for an AccessesListRequest on this
 * course into a ViewStateCollector tied to this view model.
 */
package course.accessesmanagement.ui

import requests.AccessesListRequest
import app.base.LoadingState
import course.accessesmanagement.ui.appkinds.ViewStateCollector

suspend fun AccessesViewModel.loadAccesses(
    courseId: String,
) {
    mutableState.value = LoadingState
    requestFlow(AccessesListRequest(4, this, courseId)).collect(
        ViewStateCollector(5, this)
    )
}
