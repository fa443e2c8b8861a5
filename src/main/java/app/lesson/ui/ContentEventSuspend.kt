/*
 * Handles a join-session response: launches ContentLoadRetry in the view model's scope without
 * waiting for it, then sends a NavigateToMeet event built from the join URL, watermark flag and
 * watermark text.
 */
package app.lesson.ui

import androidx.lifecycle.viewModelScope
import course.callbacks.NavigateToMeet
import kotlinx.coroutines.launch
import app.model.JoinSessionResponse

suspend fun ContentEventSuspend(
    eventLiveEvent: JoinSessionResponse,
    vm: CourseViewModel,
    logHmac: String,
    contentId: String
) {

    vm.viewModelScope.launch(block = ContentLoadRetry(vm, logHmac, contentId))
    val joinUrl = eventLiveEvent.joinUrl
    val stream = eventLiveEvent.enableWatermark
    val enroll = eventLiveEvent.watermarkText
    vm.sendEvent(NavigateToMeet(joinUrl, stream, enroll))
}
