/*
 * Collects the view model's events flow, passing each event to the state handler's event branch
 * (kind 0).
 */
package app.contentmanagement.ui

import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentOnlineFragment

suspend fun collectErrorState(fragment: ManageContentOnlineFragment) {
    fragment.viewModel.events.collect(
        ManageContentOnlineStateHandler(fragment, 0)
    )
}
