/*
 * Routes one row callback to the sessions fragment. The kindId fixed at construction picks the
 * action each time the adapter calls with a session and its view. The view is never read; every
 * action goes through the fragment's binding, view model, dialogs or navigation.
 */
package app.rooms.ui.appkinds

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.MessageType
import app.base.RoomActionItem
import app.common.ViewUtils
import app.model.RoomSession
import app.result.SnackKind
import app.rooms.ui.RoomSessionsToParticipantsAction
import app.ui.menus.ActionCallback
import app.views.ViewFinder
import net.ralterex.medad.R
import net.ralterex.medad.rooms.entry.RoomSessionsFragment

/**
 * The row callbacks of SessionsAdapter: kinds 2 to 5 of the first commit's
 * app.rooms.ui.RoomSessionsHandler (an R8-merged class, left out; its kinds 0 and 1 belong to the
 * date-filter sheet), with the kind numbers kept, in the (session, view) form the adapter calls.
 * 2 view recorded, 3 download, 4 the owner's row menu, 5 (and above) the session's participants.
 */
class RoomSessionsHandler(val v: RoomSessionsFragment, val kindId: Int) : (RoomSession, View) -> Unit {
    override fun invoke(session: RoomSession, view: View) {
        when (kindId) {
            2 -> ViewUtils.showSnackbar(v.binding.root, MessageType.INFO, "View details: Session ${session.uuId}", null)
            3 -> {
                // As the fragment's own download callback: the message, then the download request.
                v.showDownloadStarted(session)
                // NO_POSITION is passed because this callback gets the session and its view but no
                // adapter position.
                v.getSessionsViewModel().addToDownloads(RecyclerView.NO_POSITION, session)
            }
            4 -> {
                // Download is offered only when the session has a video file; delete always is.
                v.showChoiceDialog(
                    ViewFinder.describe(v.requireContext(), session.startedAt, SnackKind.SECOND),
                    buildList {
                        if (session.videoFile != null) {
                            add(RoomActionItem("download_room_session", R.string.rooms_session_download, R.drawable.ic_download_notification))
                        }
                        add(RoomActionItem("delete_room_session", R.string.delete_room_session, R.drawable.ic_rooms_delete, R.color.app_red, R.color.app_red))
                    },
                ) { ActionCallback(12, v, session).invoke(it) }
            }
            else -> v.navigateToDestination(RoomSessionsToParticipantsAction(sessionId = session.uuId))
        }
    }
}
