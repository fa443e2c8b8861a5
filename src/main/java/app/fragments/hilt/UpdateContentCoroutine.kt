/*
 * Updates existing content through uploadVideos; the video URI may be null and is then passed on
 * as null, and attachments are copied as strings into a new ArrayList.
 */
package app.fragments.hilt

import android.net.Uri

suspend fun UpdateContentCoroutine(
    viewModel: ContentViewModel,
    contentId: String,
    title: String,
    description: String,
    isFree: Boolean,
    priority: Int?,
    videoUri: Uri?,
    attachmentUris: ArrayList<*>,
): Any? {
    return viewModel.events.uploadVideos(contentId, title, description, isFree, priority, videoUri?.toString(), ArrayList(attachmentUris.map { it.toString() }))
}
