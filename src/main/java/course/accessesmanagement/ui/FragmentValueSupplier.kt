/*
 * Function object that returns a value chosen by selector: 0 gives the hosting activity's
 * view-model store, 1 its creation extras, 2 its view-model factory, and any other value the
 * fragment itself.
 */
package course.accessesmanagement.ui

import net.ralterex.medad.course_management.accessesManagement.ManageAccessesFragment

class FragmentValueSupplier(
    private val fragment: ManageAccessesFragment,
    private val selector: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (selector) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
}
