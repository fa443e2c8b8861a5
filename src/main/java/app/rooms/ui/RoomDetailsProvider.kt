package app.rooms.ui

import net.ralterex.medad.rooms.entry.RoomDetailsFragment

class RoomDetailsProvider(
    private val fragment: RoomDetailsFragment,
    private val kind: Int
) : () -> Any? {
    /**
     * Kinds 0 to 2 pick a value from U(), and any other kind returns the fragment.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.U().i()
        1 -> fragment.U().h()
        2 -> fragment.U().g()
        else -> fragment
    }
}
