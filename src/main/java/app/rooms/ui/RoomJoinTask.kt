/*
 * Sets joinState to true, then requests the page after pageIndex and collects it with a
 * PageCollector for that same page. For example, pageIndex 2 fetches page 3.
 */
package app.rooms.ui

import app.usermanagement.PageCollector
import course.accessesmanagement.ui.AccessActionLambda

class RoomJoinTask(private val viewModel: RoomUsersViewModel) {
    suspend fun run() {
        viewModel.joinState.value = true
        // Page after the current one.
        val nextPage = viewModel.pageIndex + 1
        viewModel.buildUseCaseFlow(
            AccessActionLambda(nextPage, 4, viewModel)
        ).collect(PageCollector(nextPage, 3, viewModel))
    }
}
