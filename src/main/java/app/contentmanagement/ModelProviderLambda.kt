package app.contentmanagement

import net.ralterex.medad.course_management.contentsManagement.ManageContentsInChapterFragment

/**
 * Indexes 0/3, 1/4 and 2/other return the same three providers; any index beyond 4 falls to the
 * last.
 */
class ModelProviderLambda(val fragment: ManageContentsInChapterFragment, val index: Int) : () -> Any {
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
