/*
 * Exposes one course fetch as a flow that runs an AccessPlansFlowAction against the remote
 * services on the IO dispatcher.
 */
package app.coursecontent.upload

import app.flow.FlowProducer
import app.remote.AccessPlansFlowAction
import app.remote.RemoteServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class CourseUseCase(
    private val repository: RemoteServices,
) {
       fun fetchCourse(courseId: String): Flow<*> {
            return FlowProducer<Any?>({
                // The action is called with the producer block's receiver.
                AccessPlansFlowAction(repository, courseId)(this)
            }).flowOn(Dispatchers.IO)
        }

}
