/*
 * Dispatches a dialog confirmation by kind; an unknown kind throws IllegalArgumentException when
 * the dialog is confirmed.
 */
package app.callbacks

import app.model.Attachment
import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentOnlineFragment

/**
 * The confirm action of a dialog, chosen by [kind]: 8 removes [payload] (an attachment) from the
 * online-session form's attachment list.
 */
class ConfirmCallback(private val kind: Int, private val target: Any?, private val payload: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            8 -> {
                val attachments = (target as ManageContentOnlineFragment).viewModel.attachments
                // The list's minus drops only the first element equal to the attachment and yields
                // a new list, so assigning it publishes a change; an attachment not in the list
                // leaves the contents unchanged.
                attachments.value = attachments.value - (payload as Attachment)
            }
            else -> throw IllegalArgumentException("No confirm action $kind")
        }
    }
}
