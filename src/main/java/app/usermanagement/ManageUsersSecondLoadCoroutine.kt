package app.usermanagement

import androidx.recyclerview.widget.LinearLayoutManager
import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment

suspend inline fun ManageUsersFragment.loadSecondUsers() {
    // Each filter emission swaps the placeholder for the real user adapter and shows the filter
    // view again.
    usersViewModel.filterFlow.collect { value ->
        bindingr.list.setAdapter(userAdapter)
        bindingr.list.setLayoutManager(LinearLayoutManager(requireContext()))
        filterView.setVisibility(0)
    }
}
