/*
 * A bottom sheet callback that acts only on state changes, with the mode choosing the reaction. On
 * the text lesson screen it shows a dim overlay while the sheet is expanded and hides it when the
 * sheet is collapsed or half-expanded. For a dialog it cancels the dialog once the sheet is
 * hidden.
 */
package app.course.content

import android.view.KeyEvent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.ralterex.medad.lesson.TextLessonContainerActivity

/**
 * Mode 0 expects the lesson activity, mode 1 a BottomSheetDialog; a wrong target type throws
 * ClassCastException.
 */
class SheetStateCallback(private val target: KeyEvent.Callback, private val mode: Int) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (mode) {
            0 -> {
                val activity = target as TextLessonContainerActivity
                when (newState) {
                    // 3, 4, 6 and 5 are BottomSheetBehavior's expanded, collapsed, half-expanded
                    // and hidden states. Dragging and settling leave the overlay as it is.
                    3 -> activity.binding.dimOverlay.visibility = View.VISIBLE
                    4, 6 -> activity.binding.dimOverlay.visibility = View.GONE
                }
            }
            1 -> if (newState == 5) (target as BottomSheetDialog).cancel()
        }
    }
}
