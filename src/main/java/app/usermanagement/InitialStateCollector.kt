/*
 * Suspends to collect the view model's eventStore flow for as long as the calling coroutine runs,
 * passing every emitted value to a UserDetailsStateHandler in mode 0.
 */
package app.usermanagement

import net.ralterex.medad.course_management.usersManagement.UserDetailsFragment
import app.usermanagement.appkinds.UserDetailsStateHandler

class InitialStateCollector(private val fragment: UserDetailsFragment) {

    suspend fun collect() {
        val viewModel = fragment.userDetailsViewModel
        viewModel.eventStore.flow.collect(UserDetailsStateHandler(fragment, 0))
    }
}
