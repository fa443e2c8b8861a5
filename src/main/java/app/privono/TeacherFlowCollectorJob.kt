package app.privono

import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

class TeacherFlowCollectorJob(private val fragment: PrivoNoFragment) {
    suspend operator fun invoke() {
        // Forwards one-off access events, such as snackbars and teacher changes, to the
        // collector's event branch.
        fragment.searchViewModel.eventStore.collect(PrivoNoCollector(fragment, kind = 1))
    }
}
