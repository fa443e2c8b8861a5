/*
 * Turns a course-name lookup into a flow whose producer runs on the IO dispatcher.
 */
package app.coursecontent.upload

import app.flow.FlowProducer
import app.remote.CourseRemoteSource2
import app.remote.CourseDetailsFlowCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class CourseLookupUseCase(
    val repository: CourseRemoteSource2,
) {
    fun loadCourseByName(courseName: String?): Flow<*> {
        return FlowProducer<Any?>({
            // A null name is sent as an empty string, and it fills the courseId slot.
            CourseDetailsFlowCall(repository, courseId = courseName.orEmpty())
        }).flowOn(Dispatchers.IO)
    }
}
