/*
 * On each refreshFlow emission, ignores the value and reruns collectFilterState with this
 * fragment, the request and the dialog.
 */
package app.usermanagement

import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment
import app.ui.adapter2.SimpleItemBinding as SessionUpdateRequest

suspend inline fun ManageUsersFragment.collectFilter(
    request: SessionUpdateRequest,
    dialog: androidx.appcompat.app.AlertDialog
) {
    usersViewModel.refreshFlow.collect { networkListWrapper ->
        collectFilterState(this, request, dialog)
    }
}
