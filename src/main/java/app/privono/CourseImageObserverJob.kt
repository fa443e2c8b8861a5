package app.privono

import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

class CourseImageObserverJob(private val fragment: PrivoNoFragment) {
    suspend operator fun invoke() {
        // Save-action loading shares the submit button with the submit flow.
        fragment.searchViewModel.saveAction.collect(PrivoNoCollector(fragment, kind = 8))
    }
}
