package app.coursecontent.upload

import app.flow.FlowProducer
import app.remote.ApiServices3
import app.remote.CourseMembersLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Runs the course entry request as a flow on the IO dispatcher.
 */
class CourseEntryUseCase(private val repository: ApiServices3) {
    /**
     * The JSON arguments are forwarded as given, so null passes straight through to
     * CourseMembersLoader.
     */
    fun createEntry(
        subjectId: Int,
        courseId: String,
        layoutJson: String?,
        layerSettingJson: String?,
        pageTypeJson: String?,
        fieldClassificationJson: String?,
        validationJson: String?,
    ): Flow<*> {
        // flowOn moves the network request onto the IO dispatcher, so collecting from the main
        // thread does not block it.
        return FlowProducer(
            CourseMembersLoader(
                repository = repository,
                courseId = courseId,
                subjectId = subjectId,
                layoutJson = layoutJson,
                layerSettingJson = layerSettingJson,
                pageTypeJson = pageTypeJson,
                fieldClassificationJson = fieldClassificationJson,
                validationJson = validationJson
            )
        ).flowOn(Dispatchers.IO)
    }
}
