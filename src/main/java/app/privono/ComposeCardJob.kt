/*
 * Creates a course from the title, subtitle and thumbnail URL this job was given, together with
 * the bitmap and instructors the repository currently holds. CreateCourseCoroutine runs on the IO
 * dispatcher, and run returns its result.
 */
package app.privono

import android.graphics.Bitmap
import app.remote.CreateCourseCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ComposeCardJob {
    private val repository: PhotoRepository
    private val subtitle: String
    private val thumbnailUrl: String
    private val title: String

    constructor(repository: PhotoRepository, title: String, subtitle: String, thumbnailUrl: String) {
        this.repository = repository
        this.title = title
        this.subtitle = subtitle
        this.thumbnailUrl = thumbnailUrl
    }

    suspend fun run(): Any?
    {
        // Both state values are read once, before the dispatcher switch, so later changes to
        // repository state don't reach this call. A null bitmap is passed on as a null logo.
        val bitmap: Bitmap? = repository.bitmapState.value as Bitmap?
        val instructors = repository.instructorsState.value

        return withContext(Dispatchers.IO) {
                // The subtitle goes in as the description, and thumbnailUrl goes in as
                // instituteTitle.
                CreateCourseCoroutine(
                    title = title,
                    description = subtitle,
                    instituteTitle = thumbnailUrl,
                    instituteLogo = bitmap,
                    instructors = instructors,
                    repository = repository.courseSource.remote.source).invoke() }
    }
}
