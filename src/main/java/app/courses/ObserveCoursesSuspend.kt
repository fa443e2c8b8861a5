/*
 * Reacts to one-off events from the view model's event store on the courses screen. Both event
 * kinds first call dismiss on remoteConfig if it is not null. An error event then shows a
 * snackbar, and a navigation event opens the online session or reports that it can't connect.
 */
package app.courses

import app.base.MessageType
import app.common.ViewUtils
import app.result.ShowErrorSnack
import course.callbacks.NavigateToMeet
import databinding.FragmentCoursesBinding
import net.ralterex.medad.R
import net.ralterex.medad.courses.CoursesFragment

/**
 * Handles the view model's events: error snackbars and opening the online session.
 */
suspend fun CoursesFragment.observeCoursesSuspend() {
    viewModel.eventStore.collect { event ->
        when (event) {
            is ShowErrorSnack -> {
                remoteConfig?.dismiss()
                ViewUtils.showSnackbar(
                    (binding as FragmentCoursesBinding).root,
                    MessageType.ERROR,
                    event.message,
                    null
                )
            }
            is NavigateToMeet -> {
                remoteConfig?.dismiss()
                // The watermark text is passed only when the event enables it, and the navigator
                // gets null otherwise.
                val watermark = if (event.enableWatermark) event.watermarkText else null
                // An empty join URL can't be opened, so a snackbar with a try-again action is
                // shown instead.
                if (event.url.isNotEmpty()) {
                    onlineSessionNavigator.openSession(requireActivity(), event.url, watermark)
                } else {
                    ViewUtils.showSnackbar(
                        (binding as FragmentCoursesBinding).root,
                        MessageType.ERROR,
                        getString(R.string.msg_connecting_something_went_wrong_please_try_again_sometimes_after),
                        getString(R.string.action_try_again)
                    )
                }
            }
        }
    }
}
