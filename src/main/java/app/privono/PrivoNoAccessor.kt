/*
 * Returns one of three listeners from the fragment's view model according to which: 0 fetch, 1
 * update, 2 cover upload. Any other code returns the fragment itself.
 */
package app.privono

import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

class PrivoNoAccessor(
    private val fragment: PrivoNoFragment,
    private val which: Int
) {
    operator fun invoke(): Any? = when(which) {
        0 -> fragment.privoNoViewModel.getFetchPrivoNoListener
        1 -> fragment.privoNoViewModel.getUpdatePrivoNoListener
        2 -> fragment.privoNoViewModel.getUploadCoverListener
        else -> fragment
    }
}
