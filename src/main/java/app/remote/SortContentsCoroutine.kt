package app.remote

import net.ralterex.medad.data.source.remote.model.SortContentsRequest

// Sends the new order of the contents to the API.
internal suspend fun SortContentsCoroutine(
    holder: ApiHolder,
    courseId: String,
    sortedIds: ArrayList<String>
) {
    // Any exception is left to the caller's safeApiCall wrapper to catch.
    holder.apiService.sortCourseContents(
        courseId,
        SortContentsRequest(sortedIds)
    )
}
