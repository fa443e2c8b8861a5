/*
 * A no-argument action bound to the access-plans fragment at construction. Invoking it sends the
 * plan form again as a forced save of the stored plan id.
 */
package course.accessesmanagement.ui.appkinds

import net.ralterex.medad.course_management.accessesManagement.ManageAccessesFragment

/**
 * The access-plans screen's kind (0) of the R8-merged course.accessesmanagement.ui.AccessActionLambda
 * (left out of the build): the force-update confirmation saves the open plan form again, forced, as
 * plan [id]; with the form gone nothing is saved.
 */
class AccessActionLambda(
    val id: Int,
    @Suppress("unused") val kind: Int,
    val target: Any,
) : () -> Unit {
    override fun invoke() {
        // target must be the access-plans fragment; any other object throws ClassCastException.
        val fragment = target as ManageAccessesFragment
        fragment.formBinding?.let { fragment.saveAccess(it, id, true) }
    }
}
