/*
 * Dispatches callbacks from the room-sessions screen by kindId, and each kind casts its argument
 * to the type it expects. Kind 0 clears the date filter from a dialog, and kind 1 drops one end of
 * the date range. Kinds 2 to 4 act on a RoomSession: an info snackbar, a download notice and an
 * action menu. Any other kind opens that session's participants.
 */
package app.rooms.ui

import app.dialog.Dialog2
import app.base.MessageType
import app.base.RoomActionItem
import app.common.ViewUtils
import app.download.SessionsBinding
import app.model.RoomSession
import app.result.SnackKind
import app.ui.actions.ActionCallback
import app.format.ViewFinder
import net.ralterex.medad.R
import net.ralterex.medad.rooms.entry.RoomSessionsFragment

class RoomSessionsHandler(val v: RoomSessionsFragment, val kindId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kindId) {
            0 -> {
                val dialog = p1 as Dialog2
                // Both dates and the filter state are reset before refresh, so the reload runs
                // without any date bounds; the dialog is dismissed afterwards.
                v.sessionsViewModel.apply {
                    startDate = null
                    endDate = null
                    filterState.value = DateFilterState(null, null)
                    refresh()
                }
                dialog.dismiss()
            }
            1 -> {
                val filterType = p1 as String
                v.sessionsViewModel.apply {
                    // Only "dateFrom" and "dateTo" change the range, and each keeps the other end;
                    // any other string does nothing.
                    when (filterType) {
                        "dateFrom" -> setRange(null, endDate)
                        "dateTo" -> setRange(startDate, null)
                    }
                }
            }
            2 -> {
                val session = p1 as RoomSession
                val messageType = MessageType.INFO
                ViewUtils.showSnackbar((v.binding as SessionsBinding).root, messageType, "View details: Session ${session.uuId}", null)
            }
            3 -> {
                val session = p1 as RoomSession
                v.showDownloadStarted(session)
            }
            4 -> {
                val session = p1 as RoomSession
                v.showChoiceDialog(
                    message = ViewFinder.describe(
                        v.requireContext(),
                        session.startedAt,
                        SnackKind.SECOND
                    ),
                    items = buildList {
                        // The download item is offered only when the session has a video file,
                        // while the delete item is always added, so the menu has one or two
                        // entries.
                        if (session.videoFile != null) {
                            add(
                                RoomActionItem(
                                    key = "download_room_session",
                                    textRes = R.string.download,
                                    icon = R.drawable.ic_download
                                )
                            )
                        }
                        add(
                            RoomActionItem(
                                key = "delete_room_session",
                                textRes = R.string.delete_record,
                                icon = R.drawable.ic_delete,
                                color = R.color.error_red,
                                descColor = R.color.error_red
                            )
                        )
                    },
                    callback = ActionCallback(12, v, session)
                )
            }
            else -> {
                val session = p1 as RoomSession
                // The session's uuId becomes the sessionId of the action to the participants
                // screen.
                v.navigateToDestination(
                    action = RoomSessionsToParticipantsAction(sessionId = session.uuId)
                )
            }
        }
        return Unit
    }
}
