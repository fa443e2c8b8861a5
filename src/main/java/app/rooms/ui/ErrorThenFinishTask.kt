/*
 * Shows an error snackbar with a message and a second string from resources, waits, then closes
 * the activity.
 */
package app.rooms.ui

import app.common.ViewUtils
import app.base.MessageType
import kotlinx.coroutines.delay
import net.ralterex.medad.rooms.entry.RoomDetailsContainerActivity

class ErrorThenFinishTask(
    private val activity: RoomDetailsContainerActivity
) {
    suspend fun run() {
        ViewUtils.showSnackbar(
            root(),
            MessageType.ERROR,
            activity.getString(2132017701),
            activity.getString(2132017693)
        )
        // The two-second pause keeps the snackbar on screen before finish closes the activity.
        delay(2000)
        activity.finish()
    }
    
    private fun root() = activity.binding.root
}
