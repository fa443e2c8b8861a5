/*
 * Builds the data source for a UserDetailsViewModel load. Kind 0 returns the repository's course
 * fetch, and any other kind returns a flow of the member's data that runs on the IO dispatcher.
 */
package app.usermanagement

import app.remote.CourseMemberLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.emitAll

class ManageUsersLoader(
    val viewModel: UserDetailsViewModel,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        val vm = viewModel
        return when (kind) {
            0 -> vm.courseRepository.fetchCourse(vm.courseKey!!)
            else -> {
                val courseKey = vm.courseKey!!
                val memberId = vm.memberId!!
                // The flow is cold: courseKey and memberId are read now, but the request starts
                // only when the flow is collected.
                flow { emitAll(CourseMemberLoader(vm.userRepository.service, courseKey, memberId)()) }.flowOn(Dispatchers.IO)
            }
        }
    }
}
