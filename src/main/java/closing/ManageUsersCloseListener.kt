/*
 * Ties the add-member dialog's lifetime to a coroutine job: when the dialog is dismissed, the job
 * handed in at construction is cancelled, which stops its collection.
 */
package closing

import android.content.DialogInterface
import kotlinx.coroutines.Job
import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment

/**
 * Dismissal of the add-member dialog: ends the collection started for it ([job]).
 */
class ManageUsersCloseListener(
    private val job: Job,
    @Suppress("unused") private val fragment: ManageUsersFragment,
    @Suppress("unused") private val kind: Int,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        job.cancel()
    }
}
