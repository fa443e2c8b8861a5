/*
 * Starts the upload sheet's data work inside a coroutine scope.
 */
package app.course.ui

import databinding.BottomSheetBinding
import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.home.HomeFragment

/**
 * The quick-upload sheet's collectors (picked video, the administered courses of the dropdown, the
 * submit state) while the home screen is started; cancelling the job (the sheet's cancel) stops them.
 */
class AdministeredCoursesCollector(
    private val fragment: HomeFragment,
    private val binding: BottomSheetBinding,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The administered-courses request is called before DropdownSelectionLauncher runs for the
        // same fragment and sheet binding.
        fragment.viewModel.fetchAdministeredCourses()
        DropdownSelectionLauncher(fragment, binding)()
    }
}
