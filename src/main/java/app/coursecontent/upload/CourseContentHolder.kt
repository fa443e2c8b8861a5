package app.coursecontent.upload

import app.remote.ApiHolder

/**
 * Holds the repository only and exposes no members, so nothing here calls it yet.
 */
class CourseContentHolder(
    private val repository: ApiHolder
) {
    /** The API holder, as the curriculum's sort calls read it. */
    val apiService: ApiHolder get() = repository
}
