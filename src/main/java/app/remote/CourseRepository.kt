package app.remote

import app.api.MedadApi
import com.google.gson.Gson

/**
 * CourseRepository
 *
 * Holds the JSON parser, the API service and the local course DAO used for course data.
 */
class CourseRepository(
        private val gson: Gson,
        private val apiService: MedadApi,
        private val courseDao: CoursePreviewDao
) {}
