/*
 * Collects the view model's button state flow, passing each state to the state handler's button
 * branch (kind 4).
 */
package app.contentmanagement.ui

import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentOnlineFragment

suspend fun collectButtonState(fragment: ManageContentOnlineFragment) {
    fragment.viewModel.buttonState.collect(
        ManageContentOnlineStateHandler(fragment, 4)
    )
}
