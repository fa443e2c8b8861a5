/*
 * Dispatches a one-argument callback on an integer kind set at construction, casting the stored
 * target, the stored extra and the invocation argument to whatever that kind expects. Kinds 0 and
 * 10 act on a PDF viewer and its toolbar. Kinds 1 through 8 run database writes or loads against
 * an SqlConnection, which is passed in as the argument except in kind 7. The remaining kinds turn
 * a menu action id into a confirmation dialog, a clipboard copy or a direct fragment call. Every
 * kind outside 0 to 13 takes the activity room-menu path.
 */
package app.ui.actions

import adapter.RowWriter
import android.database.SQLException
import app.common.AppUtils
import app.entity.UploadFileEntity
import app.entity.UploadJobEntity
import app.entity.UserEntity
import app.flow.ClickAction
import app.rooms.RoomsFragmentAction
import app.rooms.ui2.RoomsActivityAction
import app.upload.db.ConfigHolder
import app.upload.db.ServiceHolder
import app.upload.db.SignalCollector
import app.upload.db.TaskHolder
import app.upload.db.UploadFileDaoImpl
import clipboard.ClipboardUtils
import com.bhuvaneshw.pdf.PdfViewer
import com.bhuvaneshw.pdf.ui.PdfToolBar
import maps.RelationMap
import model.RoomItem
import app.model.RoomMember
import app.model.RoomSession
import net.ralterex.medad.R
import net.ralterex.medad.ai_assistant.ui.AIAssistantView
import net.ralterex.medad.rooms.RoomsHomeFragment
import net.ralterex.medad.rooms.entry.RoomSessionsFragment
import net.ralterex.medad.rooms.entry.RoomUsersFragment
import net.ralterex.medad.rooms.list.RoomsActivity
import script.PdfStateHelper
import sql.SqlConnection
import upsert.DualWriter

/**
 * target and extra are untyped, and each branch decides what they must be, so a kind whose stored
 * values do not match only fails with ClassCastException when invoked.
 */
internal class ActionCallback(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any?
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // A null argument ends the call without effect, while a non-Float argument throws
                // on the cast.
                val scale = arg as Float? ?: return
                val viewer = target as PdfViewer
                val holder = extra as ZoomState
                // The incoming scale only gates the call: the script is always built from
                // holder.scale, and it runs only when the argument lies within viewer.V to
                // viewer.W inclusive.
                if (scale >= viewer.V && scale <= viewer.W) {
                    PdfStateHelper.runScript(viewer.J, PdfStateHelper.buildCall(
                        "pdfViewer.currentScaleValue",
                        arrayOf<Any?>(PdfStateHelper.toJsValue(holder.scale)),
                        null
                    ))
                }
            }
            // Kinds 1, 2 and 3 have the same shape, handing the connection and the string list to
            // the holder's pipeline.
            1 -> (target as ConfigHolder).pipeline
                .write(arg as SqlConnection, extra as ArrayList<String>)
            2 -> (target as ServiceHolder).pipeline
                .write(arg as SqlConnection, extra as ArrayList<String>)
            3 -> (target as TaskHolder).pipeline
                .write(arg as SqlConnection, extra as ArrayList<String>)
            4 -> {
                val conn = arg as SqlConnection
                val adapter = (target as UploadFileDaoImpl).updateAdapter
                // A null list skips the write entirely; otherwise one statement is prepared and
                // reused for every non-null entity.
                val items = extra as List<UploadFileEntity>?
                if (items != null) {
                    // use closes the statement even when a bind or step throws, and such a failure
                    // ends the loop, leaving the remaining entities unwritten.
                    conn.prepare("INSERT OR REPLACE INTO `upload_files` (`fileId`,`parentJobId`,`fileUri`,`fileName`,`fileSize`,`mimeType`,`totalChunks`,`uploadedChunksCount`,`status`,`uuid`,`uploadKey`,`chunkSize`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)")
                        .use { stmt ->
                            items.forEach { entity ->
                                if (entity == null) return@forEach
                                adapter.bind(stmt, entity)
                                stmt.step()
                                // Resetting returns the statement to its initial state so the next
                                // entity can be bound and stepped on the same prepared statement.
                                stmt.reset()
                            }
                        }
                }
            }
            5 -> (target as UploadFileDaoImpl).insertAdapter
                .insert(arg as SqlConnection, extra as UploadJobEntity)
            6 -> (target as UploadFileDaoImpl).updateStatusStatement
                .execute(arg as SqlConnection, extra as UploadFileEntity)
            // Unlike the other database kinds, the connection comes from extra and the relation
            // map to fill comes from the argument.
            7 -> (target as UploadFileDaoImpl).loadFilesByParentJobIds(
                extra as SqlConnection,
                arg as RelationMap<String, ArrayList<UploadFileEntity>>
            )
            8 -> {
                val entity = extra as UserEntity
                val conn = arg as SqlConnection
                val writer = (target as SignalCollector).pipeline
                // insert first; on an SQLException fall back to an update
                try {
                    (writer.insertWriter as RowWriter).insert(conn, entity)
                } catch (e: SQLException) {
                    // checkConflict runs before the update, so if it throws, the update is skipped
                    // and the exception leaves invoke.
                    DualWriter.checkConflict(e)
                    (writer.updateWriter as RowWriter).execute(conn, entity)
                }
            }
            9 -> {
                val actionId = arg as String
                val context = extra as RoomsHomeFragment
                val room = target as RoomItem
                // Leaving passes a confirm label and RoomsFragmentAction code 1, deleting passes
                // null and code 0, copying builds the link from room.hashId; any other id does
                // nothing.
                when (actionId) {
                    "leave_room" -> AppUtils.showConfirmDialog(
                        context.requireContext(),
                        context.getString(R.string.leave_room),
                        context.getString(R.string.leave_room_message),
                        context.getString(R.string.leave_room),
                        RoomsFragmentAction(context, room, 1)
                    )
                    "delete_room" -> AppUtils.showConfirmDialog(
                        context.requireContext(),
                        context.getString(R.string.delete_room),
                        context.getString(R.string.delete_room_message),
                        null,
                        RoomsFragmentAction(context, room, 0)
                    )
                    "copy_link" -> ClipboardUtils.copyToClipboard(
                        context.requireContext(),
                        "https://app.rooms.example/sessions?id=" + room.hashId,
                        context.getString(R.string.url_copied)
                    )
                }
            }
            10 -> {
                val colorInt = arg as Int
                val action = extra as () -> Unit
                val toolbar = target as PdfToolBar
                // The editor gets the color first, then the toolbar swatch, and action runs only
                // after both hold the new value.
                toolbar.pdfViewer.editor.b(colorInt)
                toolbar.g0.setColor(colorInt)
                action()
            }
            11 -> {
                val conversationId = arg as String
                val view = extra as AIAssistantView
                val context = target as android.content.Context
                // Nothing is deleted here; ClickAction(19, view, conversationId) is handed to the
                // dialog as its confirm action.
                AppUtils.showConfirmDialog(
                    context,
                    context.getString(R.string.delete),
                    context.getString(R.string.delete_conversation_message),
                    null,
                    ClickAction(19, view, conversationId)
                )
            }
            12 -> {
                val actionId = arg as String
                val sessionFragment = target as RoomSessionsFragment
                val data = extra as RoomSession
                // Deleting is deferred behind a dialog whose confirm action is ClickAction(24,
                // fragment, session), while downloading calls showDownloadStarted immediately;
                // other ids are ignored.
                when (actionId) {
                    "delete_room_session" -> AppUtils.showConfirmDialog(
                        sessionFragment.requireContext(),
                        sessionFragment.getString(R.string.delete_room_session),
                        sessionFragment.getString(R.string.delete_room_session_message),
                        null,
                        ClickAction(24, sessionFragment, data)
                    )
                    "download_room_session" -> sessionFragment.showDownloadStarted(data)
                }
            }
            13 -> {
                val actionId = arg as String
                val userFragment = target as RoomUsersFragment
                val member = extra as RoomMember
                // Both ids call the fragment directly with the member, with no dialog at this
                // level; other ids are ignored.
                when (actionId) {
                    "change_room_user_role" -> userFragment.updateRoleIcons(member)
                    "delete_room_user" -> userFragment.showUserDialog(member)
                }
            }
            else -> {
                // Mirrors kind 9 with RoomsActivity in extra and RoomsActivityAction in place of
                // RoomsFragmentAction, using the same 1 and 0 codes for leave and delete.
                val defaultValue = RoomsActivity.DEFAULT_VALUE
                val actionId = arg as String
                val activity = extra as RoomsActivity
                val room = target as RoomItem
                when (actionId) {
                    "leave_room" -> AppUtils.showConfirmDialog(
                        activity,
                        activity.getString(R.string.leave_room),
                        activity.getString(R.string.leave_room_message),
                        activity.getString(R.string.leave_room),
                        RoomsActivityAction(activity, room, 1)
                    )
                    "delete_room" -> AppUtils.showConfirmDialog(
                        activity,
                        activity.getString(R.string.delete_room),
                        activity.getString(R.string.delete_room_message),
                        null,
                        RoomsActivityAction(activity, room, 0)
                    )
                    "copy_link" -> ClipboardUtils.copyToClipboard(
                        activity,
                        "https://app.rooms.example/sessions?id=" + room.hashId,
                        activity.getString(R.string.url_copied)
                    )
                }
            }
        }
    }
}
