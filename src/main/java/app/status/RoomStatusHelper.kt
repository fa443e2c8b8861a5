/*
 * Maps each room status to its chip style; the when is exhaustive, so a new status will not
 * compile until it gets a style.
 */
package app.status

import app.model.RoomStatus
import app.ui.status.StatusStyle

/** The chip style of each room status; an active room shows as live. */
object RoomStatusHelper {
    @JvmStatic
    fun styleFor(status: RoomStatus): StatusStyle = when (status) {
        RoomStatus.ACTIVE -> StatusStyle.LIVE
        RoomStatus.SCHEDULED -> StatusStyle.SCHEDULED
        RoomStatus.INACTIVE -> StatusStyle.INACTIVE
        RoomStatus.ENDED -> StatusStyle.ENDED
    }
}
