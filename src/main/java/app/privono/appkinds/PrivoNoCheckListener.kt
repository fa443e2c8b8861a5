/*
 * Shows the pro settings while the switch is checked and hides them with GONE, freeing their
 * space, when it is not.
 */
package app.privono.appkinds

import android.view.View
import android.widget.CompoundButton
import app.privono.manageCourseProSettingsContainer
import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

/**
 * The course info screen's kind (0) of the R8-merged app.privono.PrivoNoCheckListener (left out of
 * the build: its other kinds are Material chip-group and PDF-viewer internals and the registration
 * screen): the pro settings are shown only while the pro switch is on.
 */
class PrivoNoCheckListener(@Suppress("unused") val mode: Int, val target: Any) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // The target is cast on every change, so it must be a PrivoNoFragment.
        val fragment = target as PrivoNoFragment
        fragment.binding.manageCourseProSettingsContainer.visibility = if (!isChecked) View.GONE else View.VISIBLE
    }
}
