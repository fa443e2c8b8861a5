/*
 * Gives a status lookup map: kind 0 maps "active" and "inactive" to string resources, other kinds
 * invert the fragment's current label map.
 */
package app.rooms.ui

import net.ralterex.medad.rooms.entry.RoomDetailsOperatorFragment

class RoomDetailsStatusProvider(
    private val fragment: RoomDetailsOperatorFragment,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> mapOf(
            "active" to fragment.getString(2132018448),
            "inactive" to fragment.getString(2132018453)
        )
        else -> fragment.statusLabelsByCode.value.entries.associate { it.value to it.key }
    }
}
