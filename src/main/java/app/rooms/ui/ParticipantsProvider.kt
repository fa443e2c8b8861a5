/*
 * Resolves a value by kind: 0, 1 and 2 give the host activity's view model store, creation extras
 * and factory, and any other kind gives the fragment.
 */
package app.rooms.ui

import net.ralterex.medad.rooms.entry.SessionParticipantsFragment

class ParticipantsProvider(
    private val fragment: SessionParticipantsFragment,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
