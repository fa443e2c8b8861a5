/*
 * Zero-argument provider that, by kind, returns the host activity's ViewModel store, creation
 * extras or factory, so ViewModels get scoped to the activity instead of the fragment.
 */
package app.fragments.hilt

import net.ralterex.medad.course_management.contentsManagement.offlineContentManagement.ManageContentOfflineVideoFragment

class FragmentProviderLambda(
    private val fragment: ManageContentOfflineVideoFragment,
    private val kind: Int,
) : Function0<Any?> {
    /**
     * Any kind other than 0, 1 or 2 yields the fragment itself; requireActivity throws if the
     * fragment is not attached.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
}
