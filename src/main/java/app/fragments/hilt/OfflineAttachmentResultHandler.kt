/*
 * Handles results for the offline video editor, chosen by mode: a single picked video, a batch of
 * picked attachments, or a request to remove one attachment. The untyped input is cast to what
 * each mode expects: a Uri, a list of Uri or an Attachment. Valid picks are written into the
 * fragment's contentViewModel. Invalid picks show the validator's message, or a fallback text, in
 * an error snackbar.
 */
package app.fragments.hilt

import android.net.Uri
import app.base.MessageType
import app.common.AppUtils
import app.common.FileValidator
import app.common.ViewUtils
import app.model.Attachment
import app.utils.ClipboardUtils
import net.ralterex.medad.R
import net.ralterex.medad.course_management.contentsManagement.offlineContentManagement.ManageContentOfflineVideoFragment

/**
 * It implements a plain function type, so an instance can be passed wherever an (Any?) -> Unit
 * callback is taken. Mode 0 handles one video, mode 1 a list of files and any other value a
 * removal.
 */
class OfflineAttachmentResultHandler(
    val fragment: ManageContentOfflineVideoFragment,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (mode) {
            0 -> {
                val uri = input as Uri
                val result = FileValidator.validateVideoFile(fragment.requireContext(), uri)

                // Only a valid file replaces selectedVideo, and a failed check leaves the previous
                // selection in place.
                if (result.isValid) fragment.contentViewModel.selectedVideo.value = uri
                else ViewUtils.showSnackbar(fragment.binding.root, MessageType.ERROR, result.errorMessage ?: "Invalid video file", null)
            }
            1 -> {
                // A null or empty list is ignored and shows no message.
                val uris = input as List<Uri>?
                if (!uris.isNullOrEmpty()) {
                    // The whole batch gets a single validation result, so either every picked file
                    // is added or none is.
                    val result = FileValidator.validateFiles(fragment.requireContext(), uris)

                    if (result.isValid) {
                        val newAttachments = uris.map {
                            // getFileInfo's triple supplies name, size and mime type in that
                            // order. When it returns null, all three Attachment fields are null
                            // and only the uri is set.
                            val fileInfo = ClipboardUtils.getFileInfo(fragment.requireContext(), it)
                            val name = fileInfo?.first
                            val size = fileInfo?.second
                            val mime = fileInfo?.third
                            Attachment(uri = it, originalName = name, size = size, mime = mime)
                        }
                        // New attachments are appended after the existing ones in a copied list.
                        // The copy is then assigned back, so the holder receives a new list object
                        // rather than a mutated one.
                        val updatedList = fragment.contentViewModel.attachments.value.toMutableList().apply {
                            addAll(newAttachments)
                        }
                        fragment.contentViewModel.attachments.value = updatedList
                    } else ViewUtils.showSnackbar(fragment.binding.root, MessageType.ERROR, result.errorMessage ?: "Invalid attachment file", null)
                }
            }
            else -> {
                val attachment = input as Attachment

                // deleteAttachment runs only inside the callback given to showConfirmDialog, so
                // the list changes only through that dialog.
                AppUtils.showConfirmDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.player_page_action_제거_dialog_title),
                    fragment.getString(R.string.player_page_action_제거_dialog_message),
                    null
                ) {
                    fragment.contentViewModel.deleteAttachment(attachment)
                }
            }
        }
    }
}
