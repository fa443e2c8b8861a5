/*
 * Wraps the course contents sort request in safeApiCall and returns its result.
 */
package app.remote

internal suspend fun SortContentsRepoCoroutine(holder: ApiHolder, courseId: String, sortedIds: ArrayList<String>): Any {
        return holder.gson.safeApiCall {
            SortContentsCoroutine(holder, courseId, sortedIds)
        }
    }
