package app.remote

import app.mapper.CourseMappers
import net.ralterex.medad.data.source.remote.model.UpdatePrivoNoRequest

// Sends the course settings update and returns the mapped course details.
internal suspend fun UpdatePrivoNoCoroutine(courseSource: RemoteServices, courseId: String, title: String?, description: String?): Any {
        // Both flags in the request are always sent as false, so only title and description come
        // from the caller.
        return CourseMappers.mapCourseDetails(
            courseSource.apiService.updatePrivoNo(
                courseId,
                UpdatePrivoNoRequest(title, description, false, false)
            )
        )
    }
