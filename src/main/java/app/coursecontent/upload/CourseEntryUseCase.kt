/*
 * Wraps one course entry request in a flow. The producer block builds a CourseMembersLoader from
 * the repository and the arguments, calls it with the block's receiver, and flowOn runs that work
 * on the IO dispatcher.
 */
package app.coursecontent.upload

import app.flow.FlowProducer
import app.remote.CourseRemoteSource2
import app.remote.CourseMembersLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Runs the course entry request as a flow on the IO dispatcher.
 */
class CourseEntryUseCase(val repository: CourseRemoteSource2) {
    fun createEntry(
        subjectId: Int,
        courseId: String,
        layoutJson: String?,
        layerSettingJson: String?,
        pageTypeJson: String?,
        fieldClassificationJson: String?,
        validationJson: String?,
    ): Flow<*> {
        return FlowProducer<Any?>({
            // Each nullable JSON argument is sent as an empty string when null. The arguments fill
            // the loader's slots as written: subjectId becomes page and layoutJson becomes query,
            // then the remaining JSON strings become role, status, sortBy and sortOrder in order.
            CourseMembersLoader(
                repository,
                courseId = courseId,
                page = subjectId,
                query = layoutJson.orEmpty(),
                role = layerSettingJson.orEmpty(),
                status = pageTypeJson.orEmpty(),
                sortBy = fieldClassificationJson.orEmpty(),
                sortOrder = validationJson.orEmpty()
            )(this)
        }).flowOn(Dispatchers.IO)
    }
}
