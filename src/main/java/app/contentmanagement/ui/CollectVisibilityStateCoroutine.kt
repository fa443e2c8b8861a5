/*
 * Collects the view model's visibility state flow, passing each state to the state handler's
 * form-filling branch (kind 5).
 */
package app.contentmanagement.ui

import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentOnlineFragment

suspend fun collectVisibilityState(fragment: ManageContentOnlineFragment) {
    fragment.viewModel.visibilityState.collect(
        ManageContentOnlineStateHandler(fragment, 5)
    )
}
