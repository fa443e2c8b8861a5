/*
 * Member counterpart of LoadCountsCoroutine: it sets memberState to loading, then collects the
 * member flow from ManageUsersLoader kind 1 into UploadPayload kind 1.
 */
package app.usermanagement

import app.base.LoadingState
import kotlinx.coroutines.CoroutineScope

class LoadTotalsCoroutine(val viewModel: UserDetailsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.memberState.value = LoadingState
        viewModel.buildRequestFlow(ManageUsersLoader(viewModel, 1)).collect(UploadPayload(viewModel, 1))
    }
}
