/*
 * Resolves ViewModel plumbing for ManageUsersFragment from its host activity: kind 0 gives the
 * store, 1 the creation extras, 2 the factory, and any other kind the fragment itself.
 */
package app.usermanagement

import kotlin.jvm.functions.Function0
import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment

class ManageUsersFragmentProvider(
    val owner: ManageUsersFragment,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            0 -> owner.requireActivity().viewModelStore
            1 -> owner.requireActivity().defaultViewModelCreationExtras
            2 -> owner.requireActivity().defaultViewModelProviderFactory
            else -> owner
        }
}
