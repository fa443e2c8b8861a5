package app.rooms.ui

import net.ralterex.medad.rooms.entry.RoomDetailsFragment

class RoomDetailsProvider(
    private val fragment: RoomDetailsFragment,
    private val kind: Int
) : () -> Any? {
    /**
     * Kinds 0 to 2 pick a value from requireActivity(), and any other kind returns the fragment.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
