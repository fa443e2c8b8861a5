package app.privono

import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

class TeacherListObserverJob(private val fragment: PrivoNoFragment) {
    suspend operator fun invoke() {
        // Each emitted teacher image Uri opens the crop dialog in teacher mode.
        fragment.searchViewModel.teacherUri.collect(PrivoNoCollector(fragment, kind = 5))
    }
}
