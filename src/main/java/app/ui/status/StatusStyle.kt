/*
 * Maps each room status to the three resources its chip uses. Only LIVE has its own text and
 * background colours. The other three share the neutral pair and differ only in their label.
 */
package app.ui.status

import net.ralterex.medad.R

/** How a room's status chip looks: its label, text colour and chip background. */
enum class StatusStyle(val labelRes: Int, val colorRes: Int, val backgroundRes: Int) {
    LIVE(R.string.room_status_live, R.color.room_status_live, R.color.room_status_live_background),
    SCHEDULED(R.string.room_status_scheduled, R.color.room_status_neutral, R.color.room_status_neutral_background),
    INACTIVE(R.string.room_status_inactive, R.color.room_status_neutral, R.color.room_status_neutral_background),
    ENDED(R.string.room_status_ended, R.color.room_status_neutral, R.color.room_status_neutral_background),
}
