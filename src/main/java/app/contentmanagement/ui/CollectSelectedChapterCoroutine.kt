/*
 * Collects the view model's selected chapter flow, passing each id to the state handler's
 * chapter-selection branch (kind 3).
 */
package app.contentmanagement.ui

import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentOnlineFragment

suspend fun collectSelectedChapter(fragment: ManageContentOnlineFragment) {
    fragment.viewModel.selectedChapter.collect(
        ManageContentOnlineStateHandler(fragment, 3)
    )
}
