package app.course.ui

import databinding.BottomSheetBinding
import net.ralterex.medad.home.HomeFragment

/** Collects the upload state into the bottom sheet's submit button. */
class PlayerUriLauncher(private val fragment: HomeFragment, private val binding: BottomSheetBinding) {
    /** Collect the upload state flow. */
    suspend operator fun invoke() {
        // Runs kind 1, so the submit button follows the upload state's Loading flag.
        fragment.viewModel.uploadStatusState.collect(PlayerUriCollector(binding))
    }
}
