/*
 * Confirm handler for the members' filter sheet: it maps the checked radio button to an access
 * status and passes it with the two picked dates to the view model.
 */
package app.usermanagement.appkinds

import android.view.View
import app.labels.NameViews
import app.model.AccessTarget
import app.usermanagement.usersViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import net.ralterex.medad.R
import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment

/**
 * The course members' kind (status 0) of app.usermanagement.FilterDialogAction, whose other kinds
 * belong to the wallet history and rooms screens, so the members screen builds on its own: the
 * filter sheet's confirm button applies the chosen status and the picked dates ([fromRef] and
 * [toRef] hold (display text, query value) pairs), then closes the sheet.
 */
class FilterDialogAction(
    val dialogArg: Any?,
    val viewArg: Any?,
    val fromRef: Ref.ObjectRef<Any?>,
    val toRef: Ref.ObjectRef<Any?>,
    @Suppress("unused") val status: Int,
) : (BottomSheetDialog, View) -> Unit {
    override fun invoke(dialog: BottomSheetDialog, view: View) {
        // Despite their names, dialogArg holds the sheet's NameViews binding and viewArg holds the
        // fragment; of the invoke parameters, only the dialog is used, to close the sheet.
        val binding = dialogArg as NameViews
        val fragment = viewArg as ManageUsersFragment
        // "All" or no choice sends no status filter.
        val status = when (binding.radioGroup.checkedRadioButtonId) {
            R.id.rbFilterActive -> AccessTarget.ACTIVE
            R.id.rbFilterExpired -> AccessTarget.EXPIRED
            else -> null
        }
        // The Ref elements are read at confirm time, so the most recently picked dates count; a
        // null element stays null, and anything that is not a Pair fails the cast.
        fragment.usersViewModel.updateFilter(status, fromRef.element as Pair<*, *>?, toRef.element as Pair<*, *>?)
        dialog.dismiss()
    }
}
