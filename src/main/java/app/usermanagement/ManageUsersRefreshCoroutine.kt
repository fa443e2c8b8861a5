/*
 * Passes each pageFlow state, with the request, to updatePageState, suspending until collection
 * ends or is cancelled.
 */
package app.usermanagement

import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment
import app.ui.adapter2.SimpleItemBinding as SessionUpdateRequest

suspend inline fun ManageUsersFragment.collectRefresh(request: SessionUpdateRequest) {
    usersViewModel.pageFlow.collect { state ->
        updatePageState(state, request)
    }
}
