/*
 * Reacts to checkbox or chip toggles, with the mode choosing which target is cast and updated.
 * Mode 0 shows or hides the pro settings container. Mode 1 updates a chip's group and then
 * forwards the event to the chip's C listener. Mode 2 records the state on a PDF viewer's editor
 * and sends a show-all or hide-all highlights command. Any other mode clears a registration form's
 * error once it is checked.
 */
package app.privono

import android.view.View
import android.widget.CompoundButton
import com.bhuvaneshw.pdf.PdfViewer
import com.bhuvaneshw.pdf.ui.PdfToolBar
import com.google.android.material.chip.Chip
import net.ralterex.medad.auth.RegistrationDetailsFragment
import net.ralterex.medad.course_management.privoNo.PrivoNoFragment
import z0.f_2

class PrivoNoCheckListener(val mode: Int, val target: Any) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when(mode) {
            0 -> {
                val f = target as PrivoNoFragment
                // The container is visible while checked and gone while unchecked.
                f.binding!!.manageCourseProSettingsContainer.visibility = if (!isChecked) View.GONE else View.VISIBLE
            }
            1 -> {
                val ch = target as Chip
                ch.D?.apply {
                    val group = (this as M0.o_2).v
                    // Checking calls group.a with the chip, and unchecking calls group.g with the
                    // chip and group.e. When either returns true, group.d() runs.
                    if (if (isChecked) group.a(ch) else group.g(ch, group.e)) group.d()
                }
                // The original event is forwarded only when C is set.
                ch.C?.onCheckedChanged(button, isChecked)
            }
            2 -> {
                PdfToolBar.m0
                val editor = (target as PdfViewer).editor
                val viewer = editor.a
                viewer.a()
                // The editor's flag is set before the command is built, so it matches the
                // highlight command sent next.
                editor.c = isChecked
                f_2.h(
                    viewer.J,
                    if (isChecked) f_2.P("showAllHighlights", emptyArray<Any>(), null)
                    else f_2.P("hideAllHighlights", emptyArray<Any>(), null)
                )
                // each registered listener is visited; nothing is done with it
                for (listener in viewer.listeners) {
                    listener.javaClass
                }
            }
            else -> {
                val fragment = target as RegistrationDetailsFragment
                // Checking removes the error. Unchecking leaves it as it was.
                if (isChecked) fragment.binding!!.layout.setErrorShown(false)
            }
        }
    }

}
