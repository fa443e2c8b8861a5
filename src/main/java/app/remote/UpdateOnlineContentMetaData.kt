/*
 * Sends a metadata update for one course's online content inside safeApiCall and returns its
 * result. The flat parameters are regrouped. Chapter, publish flag and sort order go into the
 * Content part. Title, description and the four allow flags go into the Online part and its
 * Settings.
 */
package app.remote

import app.remote.safeApiCall
import net.ralterex.medad.data.source.remote.model.UpdateOnlineContentMetaDataRequest

internal suspend fun updateOnlineContentMetaData(
    ds: ApiHolder,
    courseId: String,
    contentId: String,
    title: String?,
    description: String?,
    allowDownload: Boolean,
    allowComments: Boolean,
    allowSharing: Boolean,
    allowOffline: Boolean,
    chapterId: String?,
    isPublished: Boolean,
    sortOrder: Int?
) = safeApiCall(ds.gson) {
    // Every nested constructor takes positional arguments, so reordering the four Boolean flags
    // here would silently swap settings. The nullable title, description, chapterId and sortOrder
    // are passed through unchanged.
    ds.apiService.updateOnlineContentMetadata(
        courseId,
        contentId,
        UpdateOnlineContentMetaDataRequest(
            content = UpdateOnlineContentMetaDataRequest.Content(
                chapterId,
                isPublished,
                sortOrder
            ),
            online = UpdateOnlineContentMetaDataRequest.Online(
                title,
                description,
                UpdateOnlineContentMetaDataRequest.Online.Settings(
                    allowDownload,
                    allowComments,
                    allowSharing,
                    allowOffline
                )
            )
        )
    )
}
