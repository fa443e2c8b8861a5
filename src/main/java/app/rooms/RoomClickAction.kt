/*
 * Handles a tap on a room as a function of Room, with mode fixed at construction. Mode 0 opens
 * RoomDetailsContainerActivity, and any other mode builds an options list for
 * fragment.showChoiceDialog. The details intent carries the hash id, the title, the role converted
 * by ParticipantRole.toApiValue and the status value, under plain string keys that the receiving
 * activity has to read with the same names. The chosen option is handed to ActionCallback.
 */
package app.rooms

import android.content.Intent
import app.base.RoomActionItem
import app.base.RoomActionOption
import app.common.AppUtils
import app.model.ParticipantRole
import app.model.RoomStatus
import app.model.Room
import app.ui.menus.ActionCallback
import net.ralterex.medad.R
import net.ralterex.medad.rooms.RoomsHomeFragment
import net.ralterex.medad.rooms.entry.RoomDetailsContainerActivity

class RoomClickAction(
    private val fragment: RoomsHomeFragment,
    private val mode: Int
) : Function1<Room, Unit> {

    override fun invoke(room: Room) {
        when (mode) {
            0 -> {
                // Opens the room details screen.
                val intent = Intent(fragment.requireActivity(), RoomDetailsContainerActivity::class.java)
                intent.putExtra("hash_id", room.hashId)
                intent.putExtra("room_title", room.title)
                intent.putExtra("user_role", ParticipantRole.toApiValue(room.currentUserRole))
                intent.putExtra("room_status", room.status.value)
                AppUtils.startActivityWithLocaleAnimation(fragment.requireActivity(), intent)
            }
            else -> {
                // Scheduled rooms have no options menu.
                if (room.status != RoomStatus.SCHEDULED) {

                    val roomName = room.title

                    // Copy link comes first for every room that gets past the status check, so the
                    // menu is never empty.
                    val options = mutableListOf<RoomActionOption>(
                        RoomActionItem(
                            id = "copy_link",
                            titleRes = R.string.common_copy_link,
                            iconRes = R.drawable.iconMedad_content_copy
                        )
                    )
                    // OWNER gets delete_room and every other role gets leave_room. Both entries
                    // use the danger color for text and icon.
                    if (room.currentUserRole == ParticipantRole.OWNER) {

                        options.add(
                            RoomActionItem(
                                id = "delete_room",
                                titleRes = R.string.room_deleteRoom,
                                iconRes = R.drawable.iconMedad_outline_delete_24,
                                textColor = R.color.defaultButtonDanger,
                                iconTint = R.color.defaultButtonDanger
                            )
                        )

                    } else {

                        options.add(
                            RoomActionItem(
                                id = "leave_room",
                                titleRes = R.string.common_leaveRoom,
                                iconRes = R.drawable.iconMedad_leave,
                                textColor = R.color.defaultButtonDanger,
                                iconTint = R.color.defaultButtonDanger
                            )
                        )
                    }

                    // The room title is the dialog heading, and ActionCallback receives this same
                    // room and fragment, so the picked option applies to this room.
                    fragment.showChoiceDialog(
                        roomName,
                        options,
                        ActionCallback(9, room, fragment)
                    )
                }
            }
        }
    }
}
