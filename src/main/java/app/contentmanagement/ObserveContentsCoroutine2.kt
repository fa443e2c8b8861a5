/*
 * Pipes the content view model's contents state flow into a ContentsStateCollector that renders it
 * on the fragment.
 */
package app.contentmanagement

import net.ralterex.medad.course_management.contentsManagement.ManageContentsFragment

class ObserveContentsCoroutine2(private val fragment: ManageContentsFragment) {
    suspend fun run() {
        fragment.contentViewModel.contentsStateFlow.collect(
            ContentsStateCollector(fragment)
        )
    }
}
