/*
 * Handles a room-session click on the details screen, casting the argument to RoomSession. Kind 0
 * shows an info snackbar naming the session's uuId. Any other kind shows a success snackbar naming
 * the video file, and nothing when the session has none.
 */
package app.rooms.ui

import app.base.MessageType
import app.common.ViewUtils
import app.download.RecyclerBinding
import app.model.RoomSession
import net.ralterex.medad.rooms.entry.RoomDetailsFragment

class RoomDetailsHandler(val v: RoomDetailsFragment, val kindId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val session = p1 as RoomSession
        when (kindId) {
            0 -> {
                ViewUtils.showSnackbar(v.binding.root, MessageType.INFO, "View details: Session ${session.uuId}", null)
            }
            else -> {
                val videoFile = session.videoFile
                if (videoFile != null) {
                    ViewUtils.showSnackbar(v.binding.root, MessageType.SUCCESS, "Downloading: ${videoFile.name}", null)
                }
            }
        }
        return Unit
    }
}
