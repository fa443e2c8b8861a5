/*
 * Supplies one of the host activity's view model parts by kind code. Codes 0 and 3 give the view
 * model store, 1 and 4 the default creation extras, and 2 and any other code the default factory.
 */
package app.contentmanagement

import net.ralterex.medad.course_management.contentsManagement.ManageContentsFragment

class ViewModelFactoryProvider(
    private val fragment: ManageContentsFragment,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        // requireActivity throws if the fragment is not attached, so invoke must run only after
        // attachment.
        return with(fragment) {
            when (kind) {
                0 -> requireActivity().viewModelStore
                1 -> requireActivity().defaultViewModelCreationExtras
                2 -> requireActivity().defaultViewModelProviderFactory
                3 -> requireActivity().viewModelStore
                4 -> requireActivity().defaultViewModelCreationExtras
                else -> requireActivity().defaultViewModelProviderFactory
            }
        }
    }
}
