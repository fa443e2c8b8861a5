package app.usermanagement

import androidx.recyclerview.widget.LinearLayoutManager
import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment

suspend inline fun ManageUsersFragment.loadFirstUsers() {
    // Each chosen sort is shown on the search header (UsersUiCollector 2).
    usersViewModel.sortFlow.collect { pair ->
        UsersUiCollector(this, 2).emit(pair)
    }
}
