/*
 * Receives a date picked for a filter and records it in two places: the matching button's label,
 * prefixed with the from or to string, and the shared ref that FilterDialogAction reads when the
 * dialog is confirmed. Kind 0 writes the end date and any other kind writes the start date.
 */
package app.usermanagement

import app.common.DatePickerResult
import app.labels.NameViews
import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.Ref
import net.ralterex.medad.R
import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment

class FilterResultHandler(
    val kind: Int,
    val binding: NameViews,
    val selectedRef: Ref.ObjectRef<Any?>,
    val fragment: ManageUsersFragment,
) : (DatePickerResult) -> Unit {
    override fun invoke(date: DatePickerResult) {
        when (kind) {
            0 -> {
                val b = binding.btnSelectEndDate as MaterialButton
                val displayStr = date.displayValue
                b.text = fragment.getString(R.string.filter_to) + " " + displayStr
                // The pair stores the display text first, which ManageUsersSetup shows again when
                // the dialog reopens, and the query value second.
                selectedRef.element = Pair(displayStr, date.queryValue)
            }
            else -> {
                val a = binding.btnSelectStartDate as MaterialButton
                val displayStr = date.displayValue
                a.text = fragment.getString(R.string.filter_from) + " " + displayStr
                selectedRef.element = Pair(displayStr, date.queryValue)
            }
        }
    }
}
