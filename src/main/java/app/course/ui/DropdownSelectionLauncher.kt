package app.course.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import databinding.BottomSheetBinding
import net.ralterex.medad.home.HomeFragment

/** Runs the bottom sheet collectors each time the fragment reaches STARTED. */
class DropdownSelectionLauncher(private val fragment: HomeFragment, private val binding: BottomSheetBinding) {
    /** Launch the bottom sheet collectors lifecycle-aware on STARTED. */
    suspend operator fun invoke() {
        // All bottom sheet collectors stop below STARTED and restart on the next start.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) { LaunchAllCoroutine(fragment, binding)() }
    }
}
