package app.remote

import app.util.ApiCallHelper
import kotlinx.coroutines.CoroutineScope

/**
 * Decoding runs through ApiCallHelper with the holder's shared Gson instance.
 */
internal suspend fun CoroutineScope.gsonDecodeJob(c: ApiHolder, body: String) =
    ApiCallHelper.call(c.gson, ChapterListLoader(c, body))
