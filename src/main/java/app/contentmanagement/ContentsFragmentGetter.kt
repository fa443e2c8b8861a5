package app.contentmanagement

import net.ralterex.medad.course_management.contentsManagement.ManageContentsContainerFragment

class ContentsFragmentGetter(
    private val fragment: ManageContentsContainerFragment,
    private val index: Int
) : Function0<Any> {

    /**
     * Indexes 3 and 4 repeat 0 and 1, and every index from 5 up falls to the same call as 2.
     */
    override fun invoke(): Any {
        return when (index) {
            0 -> fragment.U().i()
            1 -> fragment.U().h()
            2 -> fragment.U().g()
            3 -> fragment.U().i()
            4 -> fragment.U().h()
            else -> fragment.U().g()
        }
    }
}
