package flashcards

import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import net.ralterex.medad.flashcards.flashcard.FlashcardsActivity

/**
 * Waits 400 ms, then tints the next button with [colorRes]; the tint is applied only after the
 * delay finishes.
 */
fun FlashcardTintCoroutine(activity: FlashcardsActivity, colorRes: Int): suspend CoroutineScope.() -> Unit = {
    delay(400L)
    val tintList = ContextCompat.getColorStateList(activity, colorRes)
    activity.binding.nextButton.imageTintList = tintList
}
