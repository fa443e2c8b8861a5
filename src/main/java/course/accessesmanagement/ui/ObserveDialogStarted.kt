/*
 * Each time the fragment reaches STARTED, this collects the save-access state through
 * ObserveSaveAccessState. repeatOnLifecycle cancels that collection when the lifecycle falls below
 * STARTED and suspends until the lifecycle is destroyed.
 */
package course.accessesmanagement.ui

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.binding.FormBinding2
import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.course_management.accessesManagement.ManageAccessesFragment

class ObserveDialogStarted(
    val fragment: ManageAccessesFragment,
    val dialogBinding: FormBinding2,
    val dialog: AlertDialog
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            ObserveSaveAccessState(fragment, dialogBinding, dialog)
        )
    }
}
