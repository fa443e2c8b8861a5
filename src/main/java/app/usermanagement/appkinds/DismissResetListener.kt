/*
 * Dismiss listener for the member's edit sheet: it drops the fragment's references to the sheet
 * and resets one state flow of the details view model.
 */
package app.usermanagement.appkinds

import android.content.DialogInterface
import app.base.EmptyState
import net.ralterex.medad.course_management.usersManagement.UserDetailsFragment

/**
 * The course member details' case (0) of app.usermanagement.DismissResetListener, whose other cases
 * belong to the courses, pro-subscription and lesson screens, so the details screen builds on its
 * own: closing the member's edit sheet drops the sheet's binding and dialog and resets the save
 * state, so the next save result is shown again.
 */
class DismissResetListener(@Suppress("unused") val caseId: Int, val target: Any) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        val fragment = target as UserDetailsFragment
        // Once shimmerBinding is null, UserDetailsStateHandler's form and submit renderers do
        // nothing until the sheet is shown again.
        fragment.shimmerBinding = null
        fragment.statusHelper = null
        fragment.userDetailsViewModel.refreshState.value = EmptyState
    }
}
