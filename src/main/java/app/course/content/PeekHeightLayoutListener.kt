/*
 * Sizes a text lesson's bottom sheet once, after the observed view's first layout. The peek height
 * becomes the view's height plus 34dp plus the bottom inset, and when that changes the sheet
 * container's bottom padding and the bottom content's margin are adjusted to match.
 */
package app.course.content

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.utils.ClipboardUtils
import androidx.core.graphics.Insets
import com.google.android.material.bottomsheet.BottomSheetBehavior
import net.ralterex.medad.lesson.TextLessonContainerActivity

class PeekHeightLayoutListener(private val activity: TextLessonContainerActivity, private val layout: Insets, private val sheetBehavior: BottomSheetBehavior<*>, private val container: FrameLayout) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Removing itself first makes the listener one-shot, so later layout passes don't add
        // padding or margin again.
        v.removeOnLayoutChangeListener(this)

        val h = v.getHeight()
        val contentHeight = ClipboardUtils.dpToPx(activity, 34.0f) + h
        // For example, if dpToPx(34) gives 68 and the view is 100px tall, contentHeight is 168,
        // and a 48px bottom inset makes the peek height 216.
        val newPeekHeight = layout.bottom + contentHeight

        val currentPeekHeight = sheetBehavior.peekHeight
        // When the peek height is already right, padding and margin are left alone too.
        if (currentPeekHeight != newPeekHeight) {
            sheetBehavior.peekHeight = newPeekHeight

            val dp28 = ClipboardUtils.dpToPx(activity, 28.0f)
            container.setPadding(container.paddingLeft, container.paddingTop, container.paddingRight, contentHeight - dp28)

            val binding = activity.binding
            val lp = binding.bottomContent.layoutParams as ViewGroup.MarginLayoutParams
            val defaultMargin = lp.bottomMargin
            // The margin grows from its current value rather than being set outright, so it adds
            // up if this code runs more than once.
            lp.bottomMargin = defaultMargin + ClipboardUtils.dpToPx(activity, 28.0f)
        }
    }
}
