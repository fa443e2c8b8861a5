/*
 * Handles a menu choice for one teacher row. "edit" opens the teacher dialog for the item and its
 * position, while "delete" asks for confirmation and runs TeacherRemoveAction only on confirm. Any
 * other id does nothing.
 */
package app.privono

import app.common.AppUtils
import app.model.Instructor
import net.ralterex.medad.R
import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

class ItemActionHandler(private val fragment: PrivoNoFragment, private val item: Instructor, private val position: Int) : ((String) -> Unit) {
    override fun invoke(itemId: String) {
        // Ids are matched by exact string equality.
        if (itemId == "edit") {
            fragment.showTeacherDialog(item, position)
        } else if (itemId == "delete") {
            AppUtils.showConfirmDialog(
                fragment.requireContext(),
                title = fragment.getString(R.string.info_title),
                message = fragment.getString(R.string.info_delete_teacher),
                onConfirm = TeacherRemoveAction(fragment, item, position),
                confirmBtnText = null
            )
        }
    }
}
