/*
 * Renders course events and UI states onto the CourseContainerActivity binding. Each instance
 * serves one flow, and emit casts every value by type: type 0 expects AccessEvent values and any
 * other type expects AppBaseModel values, so a value of the other kind fails the cast. Events
 * become snackbars on the root view. States switch between the error layout and the pager with its
 * app bar, and a success fills in the course title and institute.
 */
package course.callbacks

import android.view.View
import app.base.AppBaseModel
import app.base.ErrorState
import app.base.MessageType
import app.base.SuccessState
import app.common.ViewUtils
import app.model.ManageCourseDetails
import app.result.AccessEvent
import app.result.ShowErrorSnack
import app.result.ShowSuccessSnack
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.R
import net.ralterex.medad.courses.course.CourseContainerActivity

/**
 * State and event consumer for [CourseContainerActivity].
 * Type 0 handles [AccessEvent]s, any other type handles [AppBaseModel] states.
 */
internal class CourseStateConsumer(
    private val activity: CourseContainerActivity,
    private val type: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> handleEvent(value as AccessEvent)
            else -> handleState(value as AppBaseModel)
        }
    }

    private fun handleEvent(event: AccessEvent) {
        // ShowSuccessSnack shows fixed text and takes no data from the event; every other event
        // type, NavigateToMeet included, falls to the empty branch.
        when (event) {
            is ShowErrorSnack -> ViewUtils.showSnackbar(
                activity.binding.root,
                MessageType.ERROR,
                event.message,
                null
            )

            is ShowSuccessSnack -> ViewUtils.showSnackbar(
                activity.binding.root,
                MessageType.SUCCESS,
                "role_updated",
                null
            )
            else -> {
            }
        }
    }

    private fun handleState(state: AppBaseModel) {
        val isErrorState = state is ErrorState

        // Toggle visibility of the error view and the main content
        activity.binding.stateLayout.root.visibility = if (isErrorState) View.VISIBLE else View.GONE
        // The pager and app bar are always set opposite to the error layout, so exactly one of the
        // two areas is visible.
        activity.binding.courseViewpagerContainer.visibility =
            if (isErrorState) View.GONE else View.VISIBLE
        activity.binding.courseAppbarLayout.visibility =
            if (isErrorState) View.GONE else View.VISIBLE


        when (state) {
            is SuccessState<*> -> {
                val details =
                    state.data as ManageCourseDetails
                // Only a truly empty title falls back to unknown_course; for example, a title of
                // three spaces is not empty and is shown as is.
                activity.binding.courseCourseTitle.text = details.title.ifEmpty {
                    activity.getString(R.string.unknown_course)
                }
                // A null institute leaves the institute row's visibility and text exactly as they
                // were.
                details.institute?.let {
                    activity.binding.courseCourseInstitute.visibility = View.VISIBLE
                    activity.binding.courseCourseInstitute.text = it.title
                }
            }

            is ErrorState -> {
                // The error text comes from the wrapped error's message; a success state does not
                // touch this view.
                activity.binding.stateLayout.messageText.text = state.error.message
            }

            else -> {
            }
        }
    }
}
