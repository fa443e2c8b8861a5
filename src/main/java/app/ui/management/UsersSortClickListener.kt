/*
 * On click, replaces the users sort sheet with a delete confirmation sheet. It inflates the
 * confirmation layout with the fragment's inflater and builds a cancelable Material dialog around
 * it. It shows that dialog and then dismisses the dialog passed as payload.
 */
package app.ui.management

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.databinding.BottomSheetDeleteConfirmationBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.ralterex.medad.rooms.rooms_management.usersManagement.ManageUsersFragment

/**
 * ActionClickListener kind 0 (an R8-merged dispatcher left out of the build), on the room users
 * screen's sort sheet: opens the delete confirmation sheet, then closes the sort sheet.
 */
class UsersSortClickListener(
    @Suppress("UNUSED_PARAMETER") action: Int,
    private val target: ManageUsersFragment,
    private val payload: AlertDialog,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bindingDelete = BottomSheetDeleteConfirmationBinding.inflate(target.layoutInflater)
        // Each click builds a new binding and a new dialog. Because the dialog is cancelable, back
        // or a tap outside closes it.
        val deleteDialog = MaterialAlertDialogBuilder(target.requireContext()).setView(bindingDelete.root).setCancelable(true).create()
        // The new confirmation sheet is shown before the calling dialog is dismissed.
        deleteDialog.show()
        payload.dismiss()
    }
}
