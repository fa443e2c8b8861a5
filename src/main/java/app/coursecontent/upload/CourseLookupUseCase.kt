package app.coursecontent.upload

import app.flow.FlowProducer
import app.remote.ApiServices3
import app.remote.CourseDetailsFlowCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class CourseLookupUseCase(
    private val repository: ApiServices3,
) {
    /**
     * A null courseName is passed on as is; no filtering happens here.
     */
    fun loadCourseByName(courseName: String?): Flow<*> {
        return FlowProducer(
            CourseDetailsFlowCall(repository, courseName = courseName)
        ).flowOn(Dispatchers.IO)
    }
}
