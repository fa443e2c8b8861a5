/*
 * Sends a chapter's title, published flag and optional order as a metadata update and returns the
 * raw service reply, without ApiCallHelper wrapping.
 */
package app.remote

import net.ralterex.medad.data.source.remote.model.UpdateContentMetaDataRequest

class ContentMetaUpdateCall(private val source: ApiHolder, private val bookId: String, private val chapterId: String, private val title: String, private val published: Boolean, private val order: Int?) {
    suspend operator fun invoke() = source.apiService.updateContentMetadata(bookId, chapterId, UpdateContentMetaDataRequest(title, published, order))
}
