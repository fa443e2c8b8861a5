/*
 * Suspends while collecting loadingFlow and ignores every emitted value.
 */
package app.usermanagement

import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment

suspend inline fun ManageUsersFragment.loadUsers2() {
    usersViewModel.loadingFlow.collect { _ ->
    }
}
