/*
 * Feeds view model events to `UsersUiCollector` branch 0 and suspends while collecting.
 */
package app.usermanagement

import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment

suspend fun ManageUsersFragment.loadUsers() = usersViewModel.eventStore.events.collect(UsersUiCollector(this,0))
