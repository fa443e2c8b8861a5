/*
 * Click listener that passes the edit sheet and its binding to the sheet's submit action; the
 * clicked view is not used.
 */
package app.usermanagement.appkinds

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.binding.UserEditDialogBinding
import app.usermanagement.UserEditDialogAction

/**
 * The course member details' kind (2) of the R8-merged app.ui.ActionClickListener (left out of the
 * build): the edit sheet's submit button runs the sheet's action ([fragment], an
 * UserEditDialogAction) with the sheet ([item1]) and its binding ([item2]).
 */
class ActionClickListener(
    val fragment: Any?,
    val item1: Any?,
    val item2: Any?,
    @Suppress("unused") val clickType: Int,
) : View.OnClickListener {
    /**
     * Arguments of any other type fail these casts with a ClassCastException on click.
     */
    override fun onClick(v: View?) {
        (fragment as UserEditDialogAction).invoke(item1 as AlertDialog, item2 as UserEditDialogBinding)
    }
}
