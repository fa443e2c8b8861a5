package app.course.ui

import databinding.BottomSheetBinding
import net.ralterex.medad.home.HomeFragment

/** Collects the course load state into the bottom sheet's course dropdown. */
class CourseDropdownLauncher(private val fragment: HomeFragment, private val binding: BottomSheetBinding) {
    /** Collect the course load state with the dropdown adapter collector. */
    suspend operator fun invoke() {
        // Runs kind 0, so every load-state change rebuilds the dropdown adapter.
        fragment.viewModel.loadStateFlow.collect(CourseDropdownCollector(binding, fragment))
    }
}
