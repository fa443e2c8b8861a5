package app.privono

import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

class TeachersAdapterObserverJob(private val fragment: PrivoNoFragment) {
    suspend operator fun invoke() {
        // Sends every emitted teacher list to the adapter, where a null list clears it.
        fragment.searchViewModel.teachers.collect(PrivoNoCollector(fragment, kind = 6))
    }
}
