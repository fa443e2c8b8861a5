/*
 * Supplies the activity's ViewModelStore, creation extras or factory by selector, or the fragment
 * itself for any other selector, so that a view model is scoped to the host activity.
 */
package app.usermanagement

import net.ralterex.medad.course_management.usersManagement.UserDetailsFragment

class UserDetailsSupplier(val fragment: UserDetailsFragment, val selector: Int) : () -> Any {
    override fun invoke(): Any = when (selector) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
