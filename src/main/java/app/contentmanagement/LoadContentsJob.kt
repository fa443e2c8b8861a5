/*
 * Collects the view model's access events until cancelled, handing each one to
 * ContentsStateObserver with kind 1, its event mode.
 */
package app.contentmanagement

import net.ralterex.medad.course_management.contentsManagement.ManageContentsInChapterFragment

class LoadContentsJob(val fragment: ManageContentsInChapterFragment) {

    suspend operator fun invoke() {
        fragment.contentViewModel.accessEvent.collect(ContentsStateObserver(fragment, 1))
    }
}
