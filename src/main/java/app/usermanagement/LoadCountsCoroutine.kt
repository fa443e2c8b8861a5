/*
 * Marks courseState as loading, then collects the course fetch built by ManageUsersLoader kind 0
 * and hands each emission to UploadPayload kind 0.
 */
package app.usermanagement

import app.base.LoadingState
import kotlinx.coroutines.CoroutineScope

class LoadCountsCoroutine(val viewModel: UserDetailsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.courseState.value = LoadingState
        viewModel.buildRequestFlow(ManageUsersLoader(viewModel, 0)).collect(UploadPayload(viewModel, 0))
    }
}
