/*
 * Turns an options-menu action id into work on one of three rooms screens. kind decides how target
 * and extra are cast, and the string argument picks the action on that screen. Destructive actions
 * go through AppUtils.showConfirmDialog with the real work as its callback, so nothing is deleted
 * or left before the user confirms. An unknown action id within a known kind does nothing, and an
 * unknown kind throws IllegalArgumentException.
 */
package app.ui.menus

import app.common.AppUtils
import model.RoomUser
import app.model.RoomSession
import app.rooms.RoomsFragmentAction
import app.utils.ClipboardUtils
import app.model.Room
import net.ralterex.medad.R
import net.ralterex.medad.rooms.RoomsHomeFragment
import net.ralterex.medad.rooms.entry.RoomSessionsFragment
import net.ralterex.medad.rooms.entry.RoomUsersFragment

/**
 * The options-menu callbacks of the rooms screens: kind picks the screen, the
 * argument is the chosen action id. These are the app's kinds 9, 12 and 13 (kind 11, the assistant's, and the rooms list's have no caller) of the first commit's
 * app.ui.actions.ActionCallback, an R8-merged class whose other kinds are Room and PDF-viewer
 * internals (left out of the build); the kind numbers are the same.
 */
class ActionCallback(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any?,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        // The argument must be a String, or the cast throws ClassCastException before any kind is
        // checked.
        val actionId = arg as String
        when (kind) {
            9 -> {
                // Kind 9 swaps the roles used by kinds 12 and 13: here extra is the fragment and
                // target is the room.
                val fragment = extra as RoomsHomeFragment
                val room = target as Room
                val context = fragment.requireContext()
                // Leaving passes its own label for the confirm button, while deleting passes null.
                // Each confirmation runs a RoomsFragmentAction for this fragment and room, with
                // code 1 for leave and 0 for delete. Copy link puts a link built from the room's
                // hashId on the clipboard and shows the copied message.
                when (actionId) {
                    "leave_room" -> AppUtils.showConfirmDialog(
                        context, fragment.getString(R.string.leave_room), fragment.getString(R.string.leave_room_message),
                        fragment.getString(R.string.leave_room), RoomsFragmentAction(fragment, room, 1),
                    )
                    "delete_room" -> AppUtils.showConfirmDialog(
                        context, fragment.getString(R.string.delete_room), fragment.getString(R.string.delete_room_message),
                        null, RoomsFragmentAction(fragment, room, 0),
                    )
                    "copy_link" -> ClipboardUtils.copyToClipboard(
                        context, "https://app.rooms.example/sessions?id=" + room.hashId, fragment.getString(R.string.url_copied),
                    )
                }
            }
            12 -> {
                val fragment = target as RoomSessionsFragment
                val session = extra as RoomSession
                // Deleting a session asks for confirmation and only then calls deleteSession.
                // Downloading calls showDownloadStarted at once, with no confirmation.
                when (actionId) {
                    "delete_room_session" -> AppUtils.showConfirmDialog(
                        fragment.requireContext(), fragment.getString(R.string.delete_room_session),
                        fragment.getString(R.string.delete_room_session_message), null, { fragment.deleteSession(session) },
                    )
                    "download_room_session" -> fragment.showDownloadStarted(session)
                }
            }
            13 -> {
                // The fragment comes from target and the member from extra. Both actions call the
                // fragment directly with that member.
                val fragment = target as RoomUsersFragment
                val member = extra as RoomUser
                when (actionId) {
                    "change_room_user_role" -> fragment.updateRoleIcons(member)
                    "delete_room_user" -> fragment.showUserDialog(member)
                }
            }
            else -> throw IllegalArgumentException("ActionCallback: no kind $kind")
        }
    }
}
