package app.privono

import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

class TeacherUriObserverJob(private val fragment: PrivoNoFragment) {
    suspend operator fun invoke() {
        // Closes the hosting activity once the finish flow emits success.
        fragment.searchViewModel.finish.collect(PrivoNoCollector(fragment, kind = 9))
    }
}
