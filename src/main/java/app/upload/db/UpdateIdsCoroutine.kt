package app.upload.db

import app.entity.CourseEntity

/**
 * This passes straight through to the courses DAO's replaceCourses with the same arguments.
 */
internal suspend fun ConfigHolder.setUserIdAndHash(userId: String, hashIds: List<CourseEntity>) {
    replaceCourses(userId, hashIds)
}
