package app.rooms.ui

import net.ralterex.medad.rooms.entry.RoomUsersFragment

/**
 * Index 0 to 2 picks a value from U(); any other index returns the fragment itself.
 */
class RoomUsersStateProvider(private val fragment: RoomUsersFragment, private val index: Int) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (index) {
            0 -> fragment.U().i()
            1 -> fragment.U().h()
            2 -> fragment.U().g()
            else -> fragment
        }
    }
}
