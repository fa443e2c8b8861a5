/*
 * Suspends to collect the view model's statusFlow for as long as the calling coroutine runs,
 * passing every emitted value to a UserDetailsStateHandler in mode 2.
 */
package app.usermanagement

import net.ralterex.medad.course_management.usersManagement.UserDetailsFragment
import app.usermanagement.appkinds.UserDetailsStateHandler

class EditFormCollector(private val fragment: UserDetailsFragment) {

    suspend fun collect() {
        val viewModel = fragment.userDetailsViewModel
        viewModel.statusFlow.flow.collect(UserDetailsStateHandler(fragment, 2))
    }
}
