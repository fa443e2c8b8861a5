package app.privono

import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

class ContentStateObserverJob(private val fragment: PrivoNoFragment) {
    suspend operator fun invoke() {
        // Switches between loading, error, empty and success layouts and fills the fields on
        // success.
        fragment.searchViewModel.content.collect(PrivoNoCollector(fragment, kind = 4))
    }
}
