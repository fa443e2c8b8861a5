/*
 * Dispatches a fragment action by mode. Mode 0 and every unlisted mode open the image picker, as
 * institute or teacher. Mode 1 toggles the search state, and mode 2 starts a course action
 * request. Modes 1 and 2 do nothing while the course id is null.
 */
package app.privono

import app.model.CourseType
import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

class PrivoNoCallback(private val fragment: PrivoNoFragment, private val mode: Int) : (() -> Unit) {
    override fun invoke() {
        when (mode) {
            0 -> {
                // Only courseType differs between this branch and the default one, and both launch
                // the same picker with an image filter.
                fragment.courseType = CourseType.INSTITUTE
                fragment.imagePickerLauncher.launch(arrayOf("image/*"))
            }
            1 -> {
                // Toggles: clears an existing search, otherwise loads it for the current course
                if (fragment.viewModel.searchState.value != null) {
                    fragment.viewModel.searchState.value = null
                } else {
                    val courseId = fragment.courseViewModel.courseId.value
                    if (courseId != null) {
                        val viewModel = fragment.viewModel
                        // The loading state, the request and SearchLoadedHandler are all bound to
                        // the same courseId.
                        viewModel.runRequest(
                            viewModel.loadingState,
                            LoadSearchRequest(viewModel, courseId),
                            SearchLoadedHandler(viewModel, courseId)
                        )
                    }
                }
            }
            2 -> {
                val courseId = fragment.courseViewModel.courseId.value
                if (courseId != null) {
                    val viewModel = fragment.viewModel
                    // Unlike mode 1, this uses requestState and passes no result handler.
                    viewModel.launchRequest(viewModel.requestState, CourseActionRequest(viewModel, courseId))
                }
            }
            else -> {
                fragment.courseType = CourseType.TEACHER
                fragment.imagePickerLauncher.launch(arrayOf("image/*"))
            }
        }
    }
}
