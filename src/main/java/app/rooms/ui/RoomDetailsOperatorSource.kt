package app.rooms.ui

import net.ralterex.medad.rooms.entry.RoomDetailsOperatorFragment

/** Lazy producer for the operator fragment; [kind] picks the value returned, other kinds give the fragment itself. */
class RoomDetailsOperatorSource(private val fragment: RoomDetailsOperatorFragment, private val kind: Int) : () -> Any? {
    override operator fun invoke(): Any? = when (kind) {
            // Each call goes through U() again; nothing is cached here.
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> { fragment
                
            }
                }
}
