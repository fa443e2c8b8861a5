/*
 * Sends a FileInfo's name, size, mime type and correlation id to updateVideoContentFile. It then
 * converts the response's data with toMainFileInfo. If the response is null, null is passed to
 * toMainFileInfo.
 */
package app.remote

import app.model.FileInfo
import app.network.toMainFileInfo
import net.ralterex.medad.data.source.remote.model.FileInfoRequest

internal suspend fun requestMainFileInfo(
    ds: ApiHolder,
    courseId: String,
    videoId: String,
    request: FileInfo
) = toMainFileInfo(
    ds.apiService.updateVideoContentFile(
        courseId,
        videoId,
        FileInfoRequest(request.name, request.size, request.mimeType, request.correlationId)
    )?.data
)
