/*
 * Calls logoutUseCase.logout with RoomDetailsFormState.MANUAL and returns once that suspending
 * call finishes.
 */
package app.profile

import app.model.RoomDetailsFormState

internal class LogoutCoroutine(private val viewModel: ProfileViewModel) {
    suspend fun execute() {
        viewModel.logoutUseCase.logout(RoomDetailsFormState.MANUAL)
    }
}
