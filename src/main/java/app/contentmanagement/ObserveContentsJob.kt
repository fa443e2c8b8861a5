/*
 * Collects the contents view model's chaptersStateFlow and passes each UI state to
 * ContentsStateObserver with kind 0. That observer redraws the list, empty and error views.
 */
package app.contentmanagement

import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.course_management.contentsManagement.ManageContentsInChapterFragment

class ObserveContentsJob(val fragment: ManageContentsInChapterFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.contentViewModel.chaptersStateFlow.collect(ContentsStateObserver(fragment, 0))
    }
}
