/*
 * Feeds each actionState value to a ButtonStateCollector with kind 0, so the panel's button and
 * error label follow the action and the dialog closes on success. Suspends while collecting.
 */
package app.contentmanagement

import app.download.DetailPanelBinding
import app.ui.adapter2.ActionHandler
import net.ralterex.medad.course_management.contentsManagement.ManageContentsContainerFragment

internal suspend fun ManageContentsContainerFragment.startCollectionCoroutine(
    binding: DetailPanelBinding, dialog: ActionHandler
) {
    getContentsViewModel().actionState.collect(
        ButtonStateCollector(
            binding = binding,
            dialog = dialog,
            kind = 0
        )
    )
}
