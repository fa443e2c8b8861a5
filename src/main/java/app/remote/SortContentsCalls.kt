package app.remote

import app.result.ApiResult

/** POST courses/{course}/sort: the new order of the whole curriculum. */
suspend fun sortContentsRepoCoroutine(holder: ApiHolder, courseId: String, contentIds: List<String>): ApiResult<Unit> =
    holder.gson.safeApiCall { SortContentsCoroutine(holder, courseId, ArrayList(contentIds)) }

/** POST courses/{course}/chapters/{chapter}/sort: the new order of one chapter's contents. */
suspend fun sortContentsRepoCoroutine(holder: ApiHolder, courseId: String, chapterId: String, contentIds: List<String>): ApiResult<Unit> =
    @Suppress("UNCHECKED_CAST")
    (FetchJsonList(holder, courseId, chapterId, ArrayList(contentIds))() as ApiResult<Unit>)
