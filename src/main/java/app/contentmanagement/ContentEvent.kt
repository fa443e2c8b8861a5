package app.contentmanagement

import app.result.AccessEvent
import app.result.ShowSuccessSnack

/**
 * The curriculum's one-off events as SaveItemCoroutine names them; they are the screen's snackbar
 * events (ObserveSelectedCourseCoroutine shows them).
 */
object ContentEvent {
    /** A content was moved to another chapter: the "saved" snackbar. */
    @JvmField
    val MoveSuccess: AccessEvent = ShowSuccessSnack()

    /** A failed request: the error snackbar with [message]. */
    @JvmStatic
    fun ShowErrorSnack(message: String): AccessEvent = app.result.ShowErrorSnack(message)
}
