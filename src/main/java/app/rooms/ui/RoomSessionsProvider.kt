package app.rooms.ui

import net.ralterex.medad.rooms.entry.RoomSessionsFragment

class RoomSessionsProvider(
    private val fragment: RoomSessionsFragment,
    private val kind: Int
) : () -> Any? {
    /**
     * Kind 0 gives the host activity's view model store, 1 its creation extras, 2 its factory, and
     * anything else the fragment.
     */
    override fun invoke(): Any? = when (kind) {
        // Throws if the fragment is not attached to an activity.
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
