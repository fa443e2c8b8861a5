/*
 * Feeds `assignmentsFlow` states to `UsersUiCollector` branch 1, which renders the list.
 */
package app.usermanagement

import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment

suspend fun ManageUsersFragment.observeUsers() = usersViewModel.assignmentsFlow.flow.collect(UsersUiCollector(this,1))
