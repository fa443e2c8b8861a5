package app.usermanagement

import androidx.recyclerview.widget.LinearLayoutManager
import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment

suspend inline fun ManageUsersFragment.loadSecondUsers() {
    // Each filter state is shown as chips on the search header (UsersUiCollector 3).
    usersViewModel.filterFlow.collect { value ->
        UsersUiCollector(this, 3).emit(value)
    }
}
