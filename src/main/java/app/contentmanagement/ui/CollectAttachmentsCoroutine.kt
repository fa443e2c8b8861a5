/*
 * Collects the view model's attachments flow, passing each emitted list to the state handler's
 * attachments branch (kind 2).
 */
package app.contentmanagement.ui

import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentOnlineFragment

suspend fun collectAttachments(fragment: ManageContentOnlineFragment) {
    fragment.viewModel.attachments.collect(
        ManageContentOnlineStateHandler(fragment, 2)
    )
}
