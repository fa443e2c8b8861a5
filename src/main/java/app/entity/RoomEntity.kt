/*
 * Holds one room as an immutable record, with its timestamps and statuses kept as strings.
 */
package app.entity

data class RoomEntity(
    val hashId: String,
    val userId: String,
    val title: String,
    val displayStatus: String,
    val currentUserRole: String,
    val createdAt: String,
    val type: String
)
