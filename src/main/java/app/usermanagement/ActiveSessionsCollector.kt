/*
 * Suspends to collect the view model's detailsFlow for as long as the calling coroutine runs,
 * passing every emitted value to a UserDetailsStateHandler in mode 1.
 */
package app.usermanagement

import net.ralterex.medad.course_management.usersManagement.UserDetailsFragment
import app.usermanagement.appkinds.UserDetailsStateHandler

class ActiveSessionsCollector(private val fragment: UserDetailsFragment) {

    suspend fun collect() {
        val viewModel = fragment.userDetailsViewModel
        viewModel.detailsFlow.flow.collect(UserDetailsStateHandler(fragment, 1))
    }
}
