package app.privono

import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

class InstituteUriObserverJob(private val fragment: PrivoNoFragment) {
    suspend operator fun invoke() {
        // Each emitted institute image Uri opens the crop dialog in institute mode.
        fragment.searchViewModel.instituteUri.collect(PrivoNoCollector(fragment, kind = 0))
    }
}
