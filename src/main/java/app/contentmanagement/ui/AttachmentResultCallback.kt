/*
 * Takes results handed back to a content form and acts on them by mode: mode 0 validates picked
 * file URIs and appends them as Attachment records to the view model's list, and any other mode
 * asks for confirmation before passing the given Attachment to ConfirmCallback.
 */
package app.contentmanagement.ui

import android.net.Uri
import app.base.MessageType
import app.callbacks.ConfirmCallback
import app.common.DialogUtils
import app.common.FileValidator
import app.common.ViewUtils
import app.model.Attachment
import app.common.AppUtils
import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentOnlineFragment

class AttachmentResultCallback(
    @JvmField val fragment: ManageContentOnlineFragment,
    @JvmField val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(result: Any?) {
        when (mode) {
            0 -> { // files picked for attachment
                @Suppress("UNCHECKED_CAST")
                val uris = result as List<Uri>?
                if (!uris.isNullOrEmpty()) {
                    // A null or empty pick does nothing, and the batch is validated as a whole, so
                    // when it is not valid none of its files is added.
                    val extensionValidation = FileValidator.validateFiles(
                        fragment.requireContext(), uris
                    )
                    if (extensionValidation.isValid) {
                        // When getFileInfo returns null, name, size and type stay null and only
                        // the uri is set.
                        val newAttachments = uris.map { uri ->
                            val fileInfo = AppUtils.getFileInfo(fragment.requireContext(), uri)
                            Attachment(
                                name = fileInfo?.first,
                                fileSize = fileInfo?.second,
                                type = fileInfo?.third,
                                uri = uri
                            )
                        }
                        // The current list is copied, the new entries are appended after the old
                        // ones and the copy is assigned back, so picking the same file twice adds
                        // it twice.
                        val attachments = fragment.viewModel.attachments
                        val updatedList =
                            attachments.value.toMutableList().apply {
                                addAll(newAttachments)
                            }
                        attachments.value = updatedList
                    } else ViewUtils.showSnackbar(
                        fragment.binding.root,
                        MessageType.ERROR,
                        extensionValidation.errorMessage ?: "Invalid attachment file",
                        null
                    )
                }
            }
            else -> { // ask before removing an attachment
                val attachment = result as Attachment
                DialogUtils.showConfirmDialog(
                    fragment.requireContext(),
                    fragment.getString(2132017522),
                    fragment.getString(2132017521),
                    null,
                    ConfirmCallback(8, fragment, attachment)
                )
            }
        }
    }
}
