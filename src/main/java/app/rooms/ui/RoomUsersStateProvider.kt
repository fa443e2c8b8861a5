/*
 * Supplies view-model plumbing from the host activity by index: 0 gives the store, 1 the creation
 * extras, 2 the factory, and any other index the fragment itself. requireActivity throws when the
 * fragment is detached.
 */
package app.rooms.ui

import net.ralterex.medad.rooms.entry.RoomUsersFragment

class RoomUsersStateProvider(private val fragment: RoomUsersFragment, private val index: Int) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (index) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }
}
