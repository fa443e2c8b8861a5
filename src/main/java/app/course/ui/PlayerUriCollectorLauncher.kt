package app.course.ui

import databinding.BottomSheetBinding
import net.ralterex.medad.home.HomeFragment

/** Collects the selected video uri into the bottom sheet player. */
class PlayerUriCollectorLauncher(private val fragment: HomeFragment, private val binding: BottomSheetBinding) {
    /** Collect the selected-uri flow. */
    suspend operator fun invoke() {
        // Each emission of a non-null uri sets a new media item on the player.
        fragment.viewModel.selectedUriState.collect(PlayerUriCollector(binding, fragment))
    }
}
