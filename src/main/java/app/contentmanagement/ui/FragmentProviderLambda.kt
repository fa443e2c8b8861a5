/*
 * Returns, by kind, the host activity's ViewModel store (0), creation extras (1) or factory (2),
 * and otherwise the fragment itself; the activity cases throw when the fragment is not attached.
 */
package app.contentmanagement.ui

import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentOnlineFragment

class FragmentProviderLambda(
    private val fragment: ManageContentOnlineFragment,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
