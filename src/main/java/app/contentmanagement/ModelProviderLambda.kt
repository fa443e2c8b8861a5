/*
 * Supplies the host activity's view model store, creation extras or factory, picked by index, so
 * view models built from these share the activity's scope. Indexes 0 and 3 give the store, 1 and 4
 * give the extras, and 2 or any other value gives the factory.
 */
package app.contentmanagement

import net.ralterex.medad.course_management.contentsManagement.ManageContentsInChapterFragment

class ModelProviderLambda(val fragment: ManageContentsInChapterFragment, val index: Int) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity.
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            3 -> fragment.requireActivity().viewModelStore
            4 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
