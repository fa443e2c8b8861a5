/*
 * Runs requestMainFileInfo inside safeApiCall with the holder's gson and returns the wrapped
 * result.
 */
package app.remote

import app.model.FileInfo
import app.remote.safeApiCall

internal suspend fun updateMainFileInfo(
    ds: ApiHolder,
    courseId: String,
    videoId: String,
    request: FileInfo
) = safeApiCall(ds.gson) { requestMainFileInfo(ds, courseId, videoId, request) }
