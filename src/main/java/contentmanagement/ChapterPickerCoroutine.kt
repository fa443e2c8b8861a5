/*
 * Adapts the fragment's chapter-dialog collection to a suspend block that takes a coroutine scope,
 * so it can be launched as a coroutine body.
 */
package contentmanagement

import app.contentmanagement.startCollectionCoroutine
import app.download.DetailPanelBinding
import app.ui.adapter2.ActionHandler
import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.course_management.contentsManagement.ManageContentsContainerFragment

/**
 * Runs while the new-chapter dialog is open: the dialog's buttons follow the view model's save
 * state (ButtonStateCollector kind 0), so a saved chapter closes it and an error shows on it.
 */
class ChapterPickerCoroutine(
    private val fragment: ManageContentsContainerFragment,
    private val binding: DetailPanelBinding,
    private val dialog: ActionHandler,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is ignored; the fragment extension decides where its collection runs,
        // given the dialog's views and the dialog.
        fragment.startCollectionCoroutine(binding, dialog)
    }
}
