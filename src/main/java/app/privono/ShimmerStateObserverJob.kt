package app.privono

import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

class ShimmerStateObserverJob(private val fragment: PrivoNoFragment) {
    suspend operator fun invoke() {
        // Shows the selected bitmap, or falls back to the avatar when it is cleared.
        fragment.searchViewModel.photo.collect(PrivoNoCollector(fragment, kind = 3))
    }
}
