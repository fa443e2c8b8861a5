package app.course.ui

import databinding.BottomSheetBinding
import net.ralterex.medad.home.HomeFragment

/** Collects the selected course id into the bottom sheet's course dropdown text. */
class AdministeredCoursesLauncher(private val fragment: HomeFragment, private val binding: BottomSheetBinding) {
    /** Collect the selected course id flow. */
    suspend operator fun invoke() {
        // Runs kind 1, so each emitted value is used as a course id to look up a title.
        fragment.viewModel.selectedCourseIdFlow.collect(CourseDropdownCollector(fragment, binding))
    }
}
