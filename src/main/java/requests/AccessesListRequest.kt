/*
 * A suspending function object. Kind 4 runs AccessPlansFlowAction with a collector that keeps the
 * latest emitted value and returns it once the action finishes; any other kind throws.
 */
package requests

import app.remote.AccessPlansFlowAction
import course.accessesmanagement.ui.AccessesViewModel
import kotlinx.coroutines.flow.FlowCollector

/** The request of a list screen, picked by [kind]: 4 = the access plans of a course (one result). */
class AccessesListRequest(
    private val kind: Int,
    private val viewModel: AccessesViewModel,
    private val courseId: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (kind) {
        4 -> {
            // Stays null if the action emits nothing.
            var result: Any? = null
            AccessPlansFlowAction(viewModel.remote, courseId).invoke(FlowCollector { result = it })
            result
        }
        else -> throw IllegalArgumentException("AccessesListRequest kind $kind")
    }
}
