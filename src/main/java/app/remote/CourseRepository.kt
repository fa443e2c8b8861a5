package app.remote

import app.api.MedadApi
import com.google.gson.Gson
import app.mapper.toCourse
import app.model.Course
import app.upload.db.observeCourses
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * CourseRepository
 *
 * Holds the JSON parser, the API service and the local course DAO used for course data.
 */
class CourseRepository(
        val gson: Gson,
        val apiService: MedadApi,
        val courseDao: CoursePreviewDao
) {
    /** The stored courses of user [userId] as the courses list shows them, again on every change. */
    fun observeCourses(userId: String): Flow<List<Course>> =
        courseDao.observeCourses(userId).map { rows -> rows.map { it.toCourse() } }
}
