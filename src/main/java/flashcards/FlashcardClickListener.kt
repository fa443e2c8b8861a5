package flashcards

import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import net.ralterex.medad.flashcards.flashcard.FlashcardsActivity

class FlashcardClickListener(
    private val activity: FlashcardsActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Action 0 is retry: the screen is built again with its cards; every other value
                // steps the card stack back.
                activity.recreate()
            }
            else -> {
                DecelerateInterpolator()
                val list: RecyclerView = activity.binding.cardStack
                // Go back to the card before the current top card
                if (list.layoutManager is CardStackLayoutManager) {
                    // Steps back one from the current top position; at position 0 this passes -1
                    // to the scroll call.
                    list.smoothScrollToPosition((list.layoutManager as CardStackLayoutManager).topPosition - 1)
                }
            }
        }
    }
}
