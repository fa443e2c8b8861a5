/*
 * A two-argument function that takes the picked SortItem and the sort sheet and updates the
 * members view model of the fragment in target.
 */
package app.usermanagement.appkinds

import app.ui.SortItem
import app.usermanagement.usersViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment

/**
 * The kind of the R8-merged app.actions.DispatchingLambda (left out of the build) that the course
 * members screen constructs: 16, a sort picked in the members' sort sheet; the new sort is stored,
 * the list reloaded from its first page, then the sheet closed.
 */
class DispatchingLambda(
    val kind: Int,
    val target: Any?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val option = p1 as SortItem
        val dialog = p2 as BottomSheetDialog
        val viewModel = (target as ManageUsersFragment).usersViewModel
        // This is set before loadAssignments, because AccessActionLambda reads sortState.value.id
        // when it builds each page request.
        viewModel.sortState.value = option
        viewModel.loadAssignments()
        dialog.dismiss()
        // Function2 must yield a value, so Unit is returned.
        return Unit
    }
}
