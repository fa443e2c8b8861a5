/*
 * Hands back one of the host activity's ViewModel pieces, chosen by a fixed index. This scopes
 * ViewModels for the contents container fragment to its activity rather than to the fragment
 * itself.
 */
package app.contentmanagement

import net.ralterex.medad.course_management.contentsManagement.ManageContentsContainerFragment

class ContentsFragmentGetter(
    private val fragment: ManageContentsContainerFragment,
    private val index: Int
) : Function0<Any> {

    override fun invoke(): Any {
        // Indices 0 and 3 give the store, 1 and 4 give the creation extras, and 2 or any other
        // value gives the factory. requireActivity throws if the fragment is detached at call
        // time.
        return when (index) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            3 -> fragment.requireActivity().viewModelStore
            4 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
