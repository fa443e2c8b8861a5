/*
 * Forwards each save-access state to AccessDialogStateCollector with kind 0, together with this
 * dialog and its binding. Collection lasts until the surrounding coroutine is cancelled, for
 * example by ObserveDialogStarted's lifecycle block.
 */
package course.accessesmanagement.ui

import androidx.appcompat.app.AlertDialog
import app.binding.FormBinding2
import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.course_management.accessesManagement.ManageAccessesFragment

class ObserveSaveAccessState(
    val fragment: ManageAccessesFragment,
    val dialogBinding: FormBinding2,
    val dialog: AlertDialog
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.saveAccessState.collect(AccessDialogStateCollector(fragment, dialogBinding, dialog, 0))
    }
}
