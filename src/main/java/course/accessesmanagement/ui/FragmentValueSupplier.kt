package course.accessesmanagement.ui

import net.ralterex.medad.course_management.accessesManagement.ManageAccessesFragment

/**
 * Evaluates the selected value on every call. Any selector other than 0, 1 or 2 returns the
 * fragment itself.
 */
class FragmentValueSupplier(
    private val fragment: ManageAccessesFragment,
    private val selector: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (selector) {
            0 -> fragment.U().i()
            1 -> fragment.U().h()
            2 -> fragment.U().g()
            else -> fragment
        }
}
