package app.contentmanagement.ui

import app.contentmanagement.NavigateToCourseContents
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/*
 * The online-session form's submit (ContentActionClickListener mode 1), run through
 * OnlineContentViewModel.launchRequest: the request, then on success the way back to the contents.
 * The four settings switches map in order to: admin must join first, waiting room, cloud recording,
 * user recording; the first switch is the "requires previous completion" rule.
 */

/** A moment as the online-session endpoints take start_at / end_at. */
internal fun onlineDateTime(millis: Long): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(millis))

/** Creates the session in the selected chapter (POST courses/{course}/contents/online) and queues its attachments. */
@Suppress("UNUSED_PARAMETER")
fun ContentCreateTask(
    viewModel: OnlineContentViewModel, startMillis: Long, endMillis: Long, courseId: String, name: String,
    status: Boolean, adminMustJoinFirst: Boolean, waitingRoom: Boolean, cloudRecording: Boolean,
    userRecording: Boolean, contentType: Any?, attachmentUris: List<String>, completion: Any?,
): suspend () -> Any? = {
    viewModel.contentUploader.uploadOnlineFiles(courseId, name, onlineDateTime(startMillis), onlineDateTime(endMillis),
        status, adminMustJoinFirst, waitingRoom, cloudRecording, userRecording, viewModel.selectedChapter.value,
        ArrayList(attachmentUris))
}

/** Updates session [contentId] (PUT courses/{course}/contents/online/{content}) and queues newly picked attachments. */
@Suppress("UNUSED_PARAMETER")
fun ContentUpdateTask(
    viewModel: OnlineContentViewModel, startMillis: Long, endMillis: Long, courseId: String, contentId: String,
    name: String, status: Boolean, contentType: Any?, adminMustJoinFirst: Boolean, waitingRoom: Boolean,
    cloudRecording: Boolean, userRecording: Boolean, attachmentUris: List<String>, completion: Any?,
): suspend () -> Any? = {
    viewModel.attachmentUploader.uploadAttachments(courseId, contentId, name, status, viewModel.selectedChapter.value,
        onlineDateTime(startMillis), onlineDateTime(endMillis), adminMustJoinFirst, waitingRoom, cloudRecording,
        userRecording, ArrayList(attachmentUris))
}

/** After a create: back to the contents, opening the session's chapter. */
@Suppress("UNUSED_PARAMETER")
fun ContentCreateCallback(viewModel: OnlineContentViewModel, contentType: Any?, completion: Any?): suspend (Any?) -> Any? =
    { viewModel.sendEvent(NavigateToCourseContents(viewModel.selectedChapter.value)) }

/** After an update: back to the contents, opening the session's chapter. */
@Suppress("UNUSED_PARAMETER")
fun ContentUpdateCallback(viewModel: OnlineContentViewModel, contentType: Any?, completion: Any?): suspend (Any?) -> Any? =
    { viewModel.sendEvent(NavigateToCourseContents(viewModel.selectedChapter.value)) }
