package app.privono

import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

class SettingsStateObserverJob(private val fragment: PrivoNoFragment) {
    suspend operator fun invoke() {
        // Avatar updates are applied only while no local photo is selected.
        fragment.searchViewModel.avatar.collect(PrivoNoCollector(fragment, kind = 2))
    }
}
