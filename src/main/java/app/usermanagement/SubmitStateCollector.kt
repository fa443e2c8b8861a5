/*
 * Suspends to collect the view model's refreshFlow for as long as the calling coroutine runs,
 * passing every emitted value to a UserDetailsStateHandler in mode 3.
 */
package app.usermanagement

import net.ralterex.medad.course_management.usersManagement.UserDetailsFragment
import app.usermanagement.appkinds.UserDetailsStateHandler

class SubmitStateCollector(private val fragment: UserDetailsFragment) {

    suspend fun collect() {
        val viewModel = fragment.userDetailsViewModel
        viewModel.refreshFlow.flow.collect(UserDetailsStateHandler(fragment, 3))
    }
}
