package app.privono

import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

class SubmitButtonObserverJob(private val fragment: PrivoNoFragment) {
    suspend operator fun invoke() {
        // Shows the submit button as loading while the submit state is loading.
        fragment.searchViewModel.submit.collect(PrivoNoCollector(fragment, kind = 7))
    }
}
