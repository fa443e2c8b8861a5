/*
 * Maps a dropdown pick to an access-plan id. clickId 3 reads the members view model's loaded plans
 * and sets selectedState; any other id reads the details view model's plans and sets saveState.
 */
package app.usermanagement.appkinds

import android.view.View
import android.widget.AdapterView
import app.base.SuccessState
import app.model.AccessPlan
import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment
import net.ralterex.medad.course_management.usersManagement.UserDetailsFragment

/**
 * The course members' kinds of the R8-merged app.course.ui.ItemClickListener (whose other kinds
 * belong to the home, curriculum and room screens), so these screens build on their own: an access
 * plan picked in a dropdown becomes the chosen plan id, in the add-member dialog (3) or in the
 * member's edit sheet (4). Picks outside the loaded list are ignored.
 */
class ItemClickListener(
    private val baseFragment: app.core.BaseBindingFragment<*>,
    private val clickId: Int,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (clickId) {
            3 -> {
                val usersViewModel = (baseFragment as ManageUsersFragment).getUsersViewModel()
                val state = usersViewModel.pageState.value
                // A pick made before the plans load, or after a failed load, does nothing, because
                // only a SuccessState carries the list.
                if (state is SuccessState<*>) {
                    val list = state.data as List<*>
                    // For example, with three plans loaded, position 1 stores the second plan's
                    // id, and position 5 is outside indices and is dropped.
                    if (position in list.indices) usersViewModel.selectedState.value = (list[position] as AccessPlan).id
                }
            }
            else -> {
                val detailsViewModel = (baseFragment as UserDetailsFragment).userDetailsViewModel
                val state = detailsViewModel.statusState.value
                if (state is SuccessState<*>) {
                    val list = state.data as List<*>
                    // Positions match list indices because UserDetailsStateHandler fills the
                    // sheet's dropdown with plan titles in list order.
                    if (position in list.indices) detailsViewModel.saveState.value = (list[position] as AccessPlan).id
                }
            }
        }
    }
}
