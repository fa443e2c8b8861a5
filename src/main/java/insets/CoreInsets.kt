/*
 * Reacts to window inset changes by handing the system bar insets to a layout listener that sizes
 * the sheet, then asking for a layout pass so that listener gets called.
 */
package insets

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.course.content.PeekHeightLayoutListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import net.ralterex.medad.lesson.TextLessonContainerActivity

/**
 * Window insets of the text lesson screen: once the system bars are known, the sheet's peek height
 * is set from the mute controller's height on its next layout (see PeekHeightLayoutListener).
 */
class CoreInsets(
    private val muteController: View,
    private val sheetBehavior: BottomSheetBehavior<*>,
    private val activity: TextLessonContainerActivity,
    private val miniPlayerContainer: FrameLayout,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // A new listener is added on every inset dispatch, each holding that dispatch's bar
        // insets.
        muteController.addOnLayoutChangeListener(
            PeekHeightLayoutListener(activity, bars, sheetBehavior, miniPlayerContainer),
        )
        muteController.requestLayout()
        // Insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
