package app.rooms.ui

import net.ralterex.medad.rooms.entry.RoomSessionsFragment

class RoomSessionsProvider(
    private val fragment: RoomSessionsFragment,
    private val kind: Int
) : () -> Any? {
    /**
     * Kinds 0 to 2 read from U(), and any other kind yields the fragment itself.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.U().i()
        1 -> fragment.U().h()
        2 -> fragment.U().g()
        else -> fragment
    }
}
