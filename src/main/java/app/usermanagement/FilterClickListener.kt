/*
 * Opens a date picker when a filter date button is tapped and hands the picked date to a
 * FilterResultHandler, which updates that button's label and the shared selectedRef.
 */
package app.usermanagement

import android.view.View
import app.labels.NameViews
import app.common.AppHelpers
import kotlin.jvm.internal.Ref
import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment

class FilterClickListener(
    val kind: Int,
    val binding: NameViews,
    val selectedRef: Ref.ObjectRef<Any?>,
    val fragment: ManageUsersFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 (the start button) maps to handler kind 1, and any other kind maps to handler
            // kind 0, because the handler numbers the two dates the other way round.
            0 -> AppHelpers.showDatePicker(fragment.requireActivity(), FilterResultHandler(1, binding, selectedRef, fragment))
            else -> AppHelpers.showDatePicker(fragment.requireActivity(), FilterResultHandler(0, binding, selectedRef, fragment))
        }
    }
}
