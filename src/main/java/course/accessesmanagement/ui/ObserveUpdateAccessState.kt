/*
 * Forwards each update-access state to AccessDialogStateCollector with kind 1, along with this
 * dialog and its binding. The collection runs until its coroutine is cancelled.
 */
package course.accessesmanagement.ui

import androidx.appcompat.app.AlertDialog
import app.binding.FormBinding2
import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.course_management.accessesManagement.ManageAccessesFragment

class ObserveUpdateAccessState(
    val fragment: ManageAccessesFragment,
    val dialogBinding: FormBinding2,
    val dialog: AlertDialog
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.updateAccessState.collect(AccessDialogStateCollector(fragment, dialogBinding, dialog, 1))
    }
}
