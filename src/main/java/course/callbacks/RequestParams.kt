/*
 * Supplies the course page's request as a flow on demand, chosen by the numeric kind.
 */
package course.callbacks

import app.flow.FlowProducer
import app.remote.CourseDetailsFlowCall
import app.result.UiEvent
import kotlinx.coroutines.flow.Flow
import net.ralterex.medad.courses.course.CourseViewModel

/** The request of the course page, picked by [kind]: 20 = GET courses/{course} of the page's course id. */
class RequestParams(private val kind: Int, private val viewModel: CourseViewModel) : () -> Flow<UiEvent> {
    override fun invoke(): Flow<UiEvent> = when (kind) {
        // A null course hash id is sent as an empty string. Any kind other than 20 throws
        // IllegalArgumentException.
        20 -> FlowProducer { CourseDetailsFlowCall(viewModel.remoteSource, viewModel.hashId.value.orEmpty()) }
        else -> throw IllegalArgumentException("RequestParams kind $kind")
    }
}
