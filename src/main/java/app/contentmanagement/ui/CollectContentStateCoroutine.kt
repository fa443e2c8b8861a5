/*
 * Collects the view model's content state flow, passing each state to the state handler's
 * chapter-list branch (kind 1).
 */
package app.contentmanagement.ui

import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentOnlineFragment

suspend fun collectContentState(fragment: ManageContentOnlineFragment) {
    fragment.viewModel.contentState.collect(
        ManageContentOnlineStateHandler(fragment, 1)
    )
}
